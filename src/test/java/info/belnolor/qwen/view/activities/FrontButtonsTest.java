/*
 * Covers the front screen's header buttons and the title search of the VIDEO_CATEGORY picker. The
 * first test clicks the close, love and mind-break views in turn, and identifies each AlertDialog
 * by its AppCompat title view and the DialogX BottomDialog through newestDialog. The second test
 * serves content from ContentHost and opens the picker with FrontJobsTest.tapCard. It hands the
 * picker's names and items to a SearchResultCallback, then checks that choosing a result starts
 * ListingActivity with that title as the first entry of AppState.messages.
 */
package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.BottomDialog;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import app.ui.listeners.SearchFilterListener;
import com.kongzue.dialogx.dialogs.BottomMenu;
import info.belnolor.qwen.standin.ContentHost;
import app.ui.listeners.SearchResultCallback;
import model.VideoItem2;
import info.belnolor.qwen.R;

/** The front screen's header buttons (CloseClickListener, MindBreakClickListener, ScreenActionListener): close, mind break and love. */
@RunWith(RobolectricTestRunner.class)
public class FrontButtonsTest {
    @Test
    public void closeAsksToLeaveLoveRatesAndMindBreakOpensItsSheet() {
        AppState.channelList = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.b.closeImg.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.close_app), title(exit));
        // Dismissed so the exit dialog is no longer showing when the love button is clicked.
        exit.dismiss();

        activity.b.loveImg.performClick();
        assertEquals(activity.getString(R.string.rate_us), title(ShadowDialog.getLatestDialog()));

        activity.b.mindBreak.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(newestDialog(activity, BottomDialog.class));
    }

    /** The picker's search (SearchResultCallback, then PickListener case 3) opens the picked title's listing. */
    @Test
    public void titleSearchPickOpensTheListing() throws Exception {
        // The URL from ContentHost.start() becomes the content URL before the screen is built; the
        // finally block stops the host even when an assertion fails.
        AppConfig.setContentUrl(ContentHost.start());
        try {
            AppState.channelList = new ArrayList<>();
            FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            FrontJobsTest.tapCard(activity, "VIDEO_CATEGORY");
            // The picker may show after the tap returns, so the test waits for it.
            waitFor(() -> FrontJobsTest.picker(activity) != null);
            BottomMenu picker = FrontJobsTest.picker(activity);
            ArrayList<String> names = new ArrayList<>();
            for (CharSequence name : picker.getMenuList()) names.add(name.toString());
            ArrayList<VideoItem2> videos = ((SearchFilterListener) picker.getOnMenuItemClickListener()).items;
            BaseActivity.Channel channel = null;
            // Keeps the last channel keyed VIDEO_CATEGORY; channel stays null if there is none.
            for (BaseActivity.Channel c : activity.getChannels()) if (c.key.equals("VIDEO_CATEGORY")) channel = c;
            // Both arguments are null because the callback is called directly, not from a dialog
            // click. The dialog it shows holds the ListView of results found next.
            new SearchResultCallback(names, videos, activity, channel).onClick(null, null);
            ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // Position 1 is chosen, so the started listing's first message must carry names.get(1)
            // as its title.
            list.performItemClick(null, 1, 1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ListingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(names.get(1), AppState.messages.get(0).title);
        } finally {
            ContentHost.stop();
        }
    }

    /**
     * Depth-first search that returns the first ListView under view, visiting children in index
     * order, or null if there is none.
     */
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

    /**
     * Reads the title from AppCompat's alertTitle view. A dialog without that view gives null
     * here, and the getText call then throws.
     */
    private static String title(Dialog dialog) {
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }
}
