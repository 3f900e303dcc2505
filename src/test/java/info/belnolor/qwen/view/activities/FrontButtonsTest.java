package info.belnolor.qwen.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.chat.AppState;
import app.ui.listeners.SearchResultCallback;
import model.VideoItem2;
import info.belnolor.qwen.R;

/** The front screen's header buttons (x6.a_2, q6.b_2, x2.c_2): close, mind break and love. */
@RunWith(RobolectricTestRunner.class)
public class FrontButtonsTest {
    @Test
    public void closeAsksToLeaveLoveRatesAndMindBreakOpensItsSheet() {
        AppState.chatList = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.b.closeImg.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.close_app), title(exit));
        exit.dismiss();

        activity.b.loveImg.performClick();
        assertEquals(activity.getString(R.string.rate_us), title(ShadowDialog.getLatestDialog()));

        activity.b.mindBreak.performClick();
        ShadowLooper.idleMainLooper();
        boolean sheet = false;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) sheet |= d instanceof BottomDialog;
        assertTrue(sheet);
    }

    /** The picker's search (SearchResultCallback, then s4.b_2 case 3) opens the picked title's listing. */
    @Test
    public void titleSearchPickOpensTheListing() {
        AppState.chatList = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ArrayList<VideoItem2> videos = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (String name : new String[]{"Java", "Kotlin"}) {
            VideoItem2 row = new VideoItem2();
            row.title = name;
            row.setName(name);
            row.setCategory(name);
            row.subcategory = name;
            row.url = name.toLowerCase();
            videos.add(row);
            names.add(name);
        }
        new SearchResultCallback(names, videos, activity, FrontJobsTest.channel("VIDEO_CATEGORY")).onClick(null, null);
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String title(Dialog dialog) {
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }
}
