package info.belnolor.qwen.view.activities;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import app.chat.AppState;
import model.VideoItem2;

/** Front screen rules checked against the gaps reading (front5). */
@RunWith(RobolectricTestRunner.class)
public class FrontPointsTest {

    /** The channel picker is shown after its dark theme is set, so it inflates the dark sheet. */
    @Test
    public void channelPickerShowsDark() {
        AppState.chatList = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ArrayList<VideoItem2> items = new ArrayList<>();
        VideoItem2 row = new VideoItem2();
        row.setName("Kotlin");
        row.link = "abc";
        items.add(row);
        activity.showChannelPicker(FrontJobsTest.channel("VIDEO_CATEGORY"), items);
        ShadowLooper.idleMainLooper();
        BottomMenu menu = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) if (d instanceof BottomMenu) menu = (BottomMenu) d;
        View view = menu.getDialogView();
        // Only the dark layout has box_button.
        assertNotNull(view.findViewById(view.getResources().getIdentifier("box_button", "id", activity.getPackageName())));
    }
}
