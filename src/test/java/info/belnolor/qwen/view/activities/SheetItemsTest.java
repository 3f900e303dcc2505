/*
 * Tests the rows of FrontActivity's options sheet, the saved playlist opener and the restart
 * action, all from a freshly set up front screen. tapCard finds a visible card by title, and
 * tapOption opens the sheet, lays out its RecyclerView and clicks the row whose text matches. Each
 * test then reads the started intent through next(), or waits for it when the row's work is
 * asynchronous. ContentHost is started only for the year picker test and is stopped in finally.
 */
package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.content2.BaseActivity;
import app.content2.OpenByIdJobKt;
import app.content2.RestartActivityAction;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ContentHost;
import kotlin.jvm.internal.Ref;
import model.VideoItem2;

/** The options sheet's rows, which ActionCallback dispatches, the saved playlist opener and the restart action. */
@RunWith(RobolectricTestRunner.class)
public class SheetItemsTest {
    /**
     * The field is replaced for every test by start(), and the year picker test rebuilds it again.
     */
    FrontActivity activity;

    @Before
    public void start() {
        // The static AppState is reset before the front screen is built, so the cards it shows do
        // not depend on an earlier test.
        AppState.channelList = new ArrayList<>();
        AppState.streaming = false;
        AppState.connected = false;
        activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the SYSTEM card, then the row of key in its sheet. */
    void tapRow(String key) {
        // The key is resolved to the title this activity displays for it, and that title is then
        // tapped through tapOption.
        tapOption(activity, BaseActivity.ChannelData.ChannelTitles.resolve(activity, key));
    }

    /** Taps the front card titled title, as a finger does. */
    public static void tapCard(FrontActivity activity, String title) {
        for (BaseActivity.CardHolder card : activity.getCards()) {
            // Only visible cards with an exact title match are clicked, and the looper is idled so
            // the card's dialog or start has happened before returning.
            if (card.container.getVisibility() == View.VISIBLE && title.equals(card.title.getText().toString())) {
                card.container.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** Taps the Options card, then the row titled title in its sheet. */
    public static void tapOption(FrontActivity activity, String title) {
        tapCard(activity, activity.getString(R.string.options));
        BottomDialog sheet = newestDialog(activity, BottomDialog.class);
        RecyclerView rows = sheet.getDialogView().findViewById(R.id.recyclerView);
        // RecyclerView creates child views only for rows that fit its laid-out area, so a tall
        // 1080 by 5000 layout makes every row a child that can be searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (hasText(rows.getChildAt(i), title)) {
                rows.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Searches depth-first and returns true when any TextView in the tree, including subclasses
     * such as Button, has exactly this text. Any other kind of leaf view returns false.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    Intent next() {
        // Each call removes the intent it returns, so successive taps in one test each read their
        // own start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowIsTitledAndOpensSettingsWithItsKey() {
        tapOption(activity, activity.getString(R.string.settings));
        Intent i = next();
        assertEquals(SettingsActivity.class.getName(), i.getComponent().getClassName());
        // getReceivedParams reads the parameters the row put in the intent, and the first one is
        // the SETTINGS key.
        assertEquals("SETTINGS", BaseActivity.getReceivedParams(i).get(0));
    }

    @Test
    public void rateAboutAndRestartRowsOpenTheirMessages() {
        tapRow("RATE");
        assertEquals(activity.getString(R.string.rate_us), next().getStringExtra("_TITLE"));
        tapRow("ABOUT");
        Intent about = next();
        assertEquals(activity.getString(R.string.about_us), about.getStringExtra("_MESSAGE"));
        assertEquals("BACK", about.getStringExtra("_ACTION"));
        tapRow("RESTART");
        // Each next() above has already removed its own intent, so this one belongs to the restart
        // row.
        assertEquals("RESTART", next().getStringExtra("_ACTION"));
    }

    @Test
    public void bookmarksRowOfASubscriberWithNoSavedArticlesSaysSo() throws Exception {
        AppState.connected = true;
        tapRow("BOOKMARK");
        // The bookmark lookup finishes later, so the test waits with peek, which leaves the intent
        // in place for next() to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(activity.getString(R.string.favorites_message_article), next().getStringExtra("_MESSAGE"));
    }

    @Test
    public void ourAppsOpensThePublishersStorePage() {
        activity.openPage(null, null, "OUR_APPS");
        // The store URL searches the publisher's name as the app defines it.
        assertEquals("market://search?q=pub:Sample Publisher", next().getData().toString());
    }

    @Test
    public void myPlaylistRowOpensTheSavedPlaylist() {
        VideoItem2 saved = new VideoItem2();
        saved.title = "Saved";
        ArrayList<VideoItem2> list = new ArrayList<>();
        list.add(saved);
        // The playlist is stored in preferences before the row is tapped. The row then loads it
        // into AppState.savedVideos and opens the listing with SHORTCUT.
        new AppPreferences(activity).setPlaylist(list);
        tapOption(activity, activity.getString(R.string.my_playlist));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent i = next();
        assertEquals(ListingActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("SHORTCUT", BaseActivity.getReceivedParams(i).get(0));
        assertEquals("Saved", AppState.savedVideos.get(0).title);
    }

    @Test
    public void latestRowOpensTheYearPickerAndAYearsVideos() throws Exception {
        AppConfig.setContentUrl(ContentHost.start());
        try {
            AppState.channelList = new ArrayList<>();
            // The activity is rebuilt after the content URL points at ContentHost, so the screen
            // reads its content from there.
            activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
            tapOption(activity, activity.getString(R.string.latest));
            BottomMenu years = newestDialog(activity, BottomMenu.class);
            // The picker lists years newest first, and 2025 is chosen by calling its listener
            // directly at index 0.
            assertEquals(java.util.Arrays.asList("2025", "2024"), new ArrayList<>(years.getMenuList()));
            years.getOnMenuItemClickListener().onClick(years, "2025", 0);
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(VideosActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            ContentHost.stop();
        }
    }

    @Test
    public void exitRowClosesTheScreen() {
        tapRow("EXIT");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedPlaylistOpensTheListingOrTellsItIsEmpty() throws Exception {
        activity.launchJob((scope, cont) -> OpenByIdJobKt.openByIdJob(new Ref.ObjectRef<>(), activity, "Mine", cont));
        ShadowLooper.idleMainLooper();
        // With no saved playlist, the job starts a message screen titled with the my_playlist
        // string instead of a listing.
        assertEquals(activity.getString(R.string.my_playlist), next().getStringExtra("_TITLE"));
        VideoItem2 saved = new VideoItem2();
        saved.title = "Saved";
        ArrayList<VideoItem2> list = new ArrayList<>();
        list.add(saved);
        new AppPreferences(activity).setPlaylist(list);
        activity.launchJob((scope, cont) -> OpenByIdJobKt.openByIdJob(new Ref.ObjectRef<>(), activity, "Mine", cont));
        ShadowLooper.idleMainLooper();
        Intent i = next();
        assertEquals(ListingActivity.class.getName(), i.getComponent().getClassName());
        // Once a playlist is saved, the same job opens ListingActivity and passes the id "Mine" as
        // its first parameter.
        assertEquals("Mine", BaseActivity.getReceivedParams(i).get(0));
    }

    @Test
    public void restartActionReloadsTheFrontScreen() {
        new RestartActivityAction(activity).invoke();
        Intent i = next();
        assertEquals(FrontActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("RELOAD", false));
        // assertEquals on the whole flag set means CLEAR_TOP is the only flag. RELOAD is set, and
        // the old activity finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags());
        assertTrue(activity.isFinishing());
    }
}
