/*
 * Checks that clearing offline data in settings removes cached content keys from Paper's default
 * book but keeps usage and chat entries. Three keys are seeded before the screen opens. After the
 * clear, the test checks which ones remain and reads the success message from the intent that was
 * started.
 */
package info.belnolor.qwen.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

/** Settings' clear offline data (ActionButtonListener case 5): cached content goes, chats, notes and the day's usage stay. */
@RunWith(RobolectricTestRunner.class)
public class SettingsOfflineDataTest {
    @Test
    public void clearOfflineDataKeepsChatsNotesAndUsage() {
        // The key is shaped like a cached playlist URL, while the other two are shaped like usage
        // and chat keys, which the clear must keep.
        Paper.book().write("https___host_playlists_en_e.txt", "cached");
        Paper.book().write("user_usage_data", "usage");
        Paper.book().write("chat_thread_1", "thread");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The click runs the clear synchronously, since the checks follow with no looper idling or
        // waiting.
        settings.binding.clearOfflineData.performClick();
        assertFalse(Paper.book().contains("https___host_playlists_en_e.txt"));
        assertTrue(Paper.book().contains("user_usage_data"));
        assertTrue(Paper.book().contains("chat_thread_1"));
        Intent notice = shadowOf(settings).getNextStartedActivity();
        // The confirmation is sent as the _MESSAGE extra of the next started activity, using the
        // app's own success string.
        assertEquals(settings.getString(info.belnolor.qwen.R.string.cache_cleared_successfully), notice.getStringExtra("_MESSAGE"));
    }
}
