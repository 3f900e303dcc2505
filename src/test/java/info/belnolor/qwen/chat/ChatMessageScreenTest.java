/*
 * Drives MessageActivity, which reads its header, body, button labels and action from the extras
 * "_TITLE", "_MESSAGE", "_BUTTON_TEXT", "_BUTTON_TEXT2" and "_ACTION". The first test reaches it
 * as a user does, from an UpgradeActivity plan row, and checks that OK finishes it with no second
 * button showing. The second builds it directly three times: OK under the clear-cache title
 * empties the cached items, OK with action "RELOAD" restarts FrontActivity, and a second button
 * labelled with the upgrade text opens UpgradeActivity.
 */
package info.belnolor.qwen.chat;

import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.chat.AppPreferences;
import app.chat.AppState;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.MessageActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

/** C5: the message screen, opened by the upgrade screen's plan rows; its buttons by header and action. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageScreenTest {
    /**
     * Message type is always "NORMAL" and the body always "Body"; only title, action and the
     * second button's label vary per case.
     */
    private static MessageActivity open(String title, String action, String button2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("_MESSAGE_TYPE", "NORMAL").putExtra("_ACTION", action).putExtra("_TITLE", title)
                .putExtra("_MESSAGE", "Body").putExtra("_BUTTON_TEXT", "OK").putExtra("_BUTTON_TEXT2", button2);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    @Test
    public void aPlanRowOpensTheNoticeAndOkGoesBack() {
        // AppState flags are static and other tests set them, e.g. ChatMoreTest sets connected to
        // true, so both are reset before the upgrade screen is built.
        AppState.streaming = false;
        AppState.connected = false;
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        RecyclerView rows = upgrade.binding.recyclerView;
        rows.measure(1000, 4000);
        // Without an explicit measure and layout the list has no children and getChildAt(0) is
        // null.
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(0).performClick();
        Intent notice = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), notice.getComponent().getClassName());

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, notice).setup().get();
        assertEquals(notice.getStringExtra("_TITLE"), activity.binding.headerTV.getText().toString());
        assertEquals(View.GONE, activity.binding.cancelTV.getVisibility());
        activity.binding.okTV.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okClearsTheCacheOrReloadsAndTheSecondButtonUpgrades() throws Exception {
        // The clear-cache behaviour is chosen by the title string, not by the action, which is
        // plain "BACK".
        MessageActivity clear = open(RuntimeEnvironment.getApplication().getString(R.string.clear_cached_data_title), "BACK", "");
        AppPreferences prefs = new AppPreferences(clear);
        prefs.setCachedItems(new ArrayList<>(Arrays.asList("a", "b")));
        clear.binding.okTV.performClick();
        // Cached items are cleared off the main thread, so the check waits instead of asserting at
        // once.
        waitFor(() -> prefs.getCachedItems().isEmpty());

        MessageActivity reload = open("Done", "RELOAD", "");
        reload.binding.okTV.performClick();
        Intent front = shadowOf(reload).getNextStartedActivity();
        assertEquals(FrontActivity.class.getName(), front.getComponent().getClassName());
        // FrontActivity is restarted with RELOAD set to true.
        assertTrue(front.getBooleanExtra("RELOAD", false));

        MessageActivity limited = open("Limit", "BACK", RuntimeEnvironment.getApplication().getString(R.string.upgrade));
        // A non-empty second label makes cancelTV visible; here that button opens the upgrade
        // screen.
        assertEquals(View.VISIBLE, limited.binding.cancelTV.getVisibility());
        limited.binding.cancelTV.performClick();
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(limited).getNextStartedActivity().getComponent().getClassName());
    }
}
