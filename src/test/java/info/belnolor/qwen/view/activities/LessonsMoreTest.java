package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.WebAppInterface;
import billing.PurchaseInfo;
import com.kongzue.dialogx.dialogs.BottomMenu;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ChatApi;
import info.belnolor.qwen.standin.ContentHost;
import model.VideoItem;

/** The lesson reader's buttons and options, the web tool page's bridge and the playlist cache. */
@RunWith(RobolectricTestRunner.class)
public class LessonsMoreTest {
    @Before
    public void start() throws Exception {
        AppConfig.setContentUrl(ContentHost.start());
        // Tests default to the full edition; the free-plan cases clear this flag themselves.
        AppState.streaming = true;
        AppState.connected = false;
    }

    @After
    public void stop() {
        ContentHost.stop();
        AppState.streaming = false;
    }

    static LessonActivity lesson() throws Exception {
        VideoItem lesson = new VideoItem();
        lesson.title = "Sample";
        lesson.subtitle = "";
        lesson.path = "sample/lessons/master/README.md";
        ArrayList<VideoItem> lessons = new ArrayList<>();
        lessons.add(lesson);
        // The reader is built with no intent, so it takes its lesson from AppState.lessonList.
        AppState.lessonList = lessons;
        LessonActivity activity = Robolectric.buildActivity(LessonActivity.class).setup().get();
        WebView view = activity.findViewById(R.id.markdownView);
        // The test returns only once the WebView has been given the rendered page.
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    /** Taps the lesson's header and picks the options menu's row. */
    static void pick(LessonActivity activity, int row) {
        // Tapping the header shows the options menu; idling lets it appear before newestDialog
        // looks for it.
        activity.binding.headerTV.performClick();
        ShadowLooper.idleMainLooper();
        BottomMenu menu = newestDialog(activity, BottomMenu.class);
        // The listener is called directly with the row's text and index, just as the menu would
        // call it. The second idle runs what that row posts.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(row), row);
        ShadowLooper.idleMainLooper();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started; otherwise it returns the started screen's class
        // name and removes that intent from the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void readingListRowAddsThenRemovesTheLesson() throws Exception {
        LessonActivity activity = lesson();
        // The same row toggles: the first pick adds the lesson to the reading list, and the second
        // removes it.
        pick(activity, 0);
        assertEquals(1, new AppPreferences(activity).getReadingList().size());
        pick(activity, 0);
        assertTrue(new AppPreferences(activity).getReadingList().isEmpty());
    }

    @Test
    public void highlighterRowStoresThePickedStyle() throws Exception {
        LessonActivity activity = lesson();
        pick(activity, 1);
        BottomMenu styles = newestDialog(activity, BottomMenu.class);
        // The third style in the highlighter submenu is stored under its stylesheet file name.
        styles.getOnMenuItemClickListener().onClick(styles, styles.getMenuList().get(2), 2);
        assertEquals("atom-one-dark.min.css", new AppPreferences(activity).getStylesheet());
    }

    @Test
    public void copyCodeAndCodeFontRowsToggleForPaidReadersOnly() throws Exception {
        LessonActivity activity = lesson();
        // The current copy setting is read first rather than assumed, since the row flips whatever
        // value is stored.
        boolean copy = new AppPreferences(activity).getCopyButtonEnabled();
        pick(activity, 2);
        assertEquals(!copy, new AppPreferences(activity).getCopyButtonEnabled());
        // A known starting value lets the test check the flip from normal to italic.
        new AppPreferences(activity).setCodeTextStyle("normal");
        pick(activity, 3);
        assertEquals("italic", new AppPreferences(activity).getCodeTextStyle());
        // As a free reader, the same row must leave the style unchanged and open the upgrade
        // screen instead.
        AppState.streaming = false;
        pick(activity, 3);
        assertEquals("italic", new AppPreferences(activity).getCodeTextStyle());
        assertEquals(UpgradeActivity.class.getName(), started(activity));
    }

    @Test
    public void themeRowsRestartOrOpenTheThemeChooser() throws Exception {
        LessonActivity activity = lesson();
        // Row 4 starts MessageActivity and finishes the reader, so a new reader is built for row
        // 5.
        pick(activity, 4);
        assertEquals(MessageActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        LessonActivity second = lesson();
        pick(second, 5);
        // Row 5 asks first; confirming opens the Cyanea settings screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(com.jaredrummler.cyanea.prefs.CyaneaSettingsActivity.class.getName(), started(second));
    }

    @Test
    public void backGoesThroughThePageHistoryBeforeLeaving() throws Exception {
        LessonActivity activity = lesson();
        // Two history entries let the WebView go back, so back returns to the previous page and
        // clears the header without closing the reader.
        shadowOf(activity.binding.markdownView).pushEntryToHistory("file:///android_asset/lesson.html");
        shadowOf(activity.binding.markdownView).pushEntryToHistory("https://github.com/sample/lessons");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("", activity.binding.headerTV.getText().toString());
        // With no history left, back closes the reader.
        shadowOf(activity.binding.markdownView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonOpensSettingsForAFreeReader() throws Exception {
        LessonActivity activity = lesson();
        // The flag is cleared after the reader is built, so the menu button is pressed as a free
        // reader.
        AppState.streaming = false;
        activity.binding.menuImg.performClick();
        assertEquals(SettingsActivity.class.getName(), started(activity));
    }

    /** The COMPILER card: the notice with Upgrade on a free plan; after a bought full edition, the page, whose bridge answers from the chat API and saves images. */
    @Test
    public void webToolPageBridgeAnswersFromTheChatApiAndSavesImages() throws Exception {
        AppConfig.setChatUrl(ChatApi.start() + ChatApi.COMPLETION_PATH);
        try {
            AppState.streaming = false;
            FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
            FrontJobsTest.tapCard(front, "COMPILER");
            Intent notice = shadowOf(front).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), notice.getComponent().getClassName());
            // On the free plan the card shows a notice, and its second button text is the upgrade
            // label.
            assertEquals(front.getString(R.string.upgrade), notice.getStringExtra("_BUTTON_TEXT2"));
            // Reports a purchase of full_edition through the billing client's test hook, then
            // waits for the flag that purchase turns on.
            front.getBillingClient().reportProductPurchasedForTest(new PurchaseInfo("full_edition", 1, System.currentTimeMillis(), "o", "t"));
            waitFor(() -> AppState.streaming);
            FrontJobsTest.tapCard(front, "COMPILER");
            CompilerActivity activity = Robolectric.buildActivity(CompilerActivity.class, shadowOf(front).getNextStartedActivity()).setup().get();
            WebView view = activity.findViewById(R.id.webView);
            // After the purchase the card opens the compiler screen, which loads its bundled
            // index.html.
            assertEquals("file:///android_asset/public/index.html", shadowOf(view).getLastLoadedUrl());
            // The bridge registered under AndroidInterface takes a chat request as JSON. The
            // assert expects the user's text to come back in the answer.
            WebAppInterface bridge = (WebAppInterface) shadowOf(view).getJavascriptInterface("AndroidInterface");
            String answer = bridge.processChatRequest("{\"messages\":[{\"role\":\"user\",\"content\":\"hello bridge\"}]}");
            assertTrue(answer, answer.contains("hello bridge"));
            // The object registered as Android is a PageActivity, whose saveImage takes a data URL
            // and a file name.
            PageActivity page = (PageActivity) shadowOf(view).getJavascriptInterface("Android");
            page.saveImage("data:image/png;base64,iVBORw0KGgo=", "shot.png");
            // Saving writes a single entry through the content resolver and reports the target
            // path in a toast.
            assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
            assertEquals("Image saved to Pictures/ImageConverter/shot.png", ShadowToast.getTextOfLatestToast());
        } finally {
            ChatApi.stop();
        }
    }

    /** With the host stopped, the LIBRARIES card shows the host's groups it cached, not the bundled list's one group. */
    @Test
    public void playlistOpenedOnceIsReadFromTheCacheWithTheHostStopped() throws Exception {
        // An empty content language and an empty channel list keep earlier tests from changing
        // which playlist the card reads.
        AppState.contentLanguage = "";
        AppState.channelList = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        FrontJobsTest.tapCard(activity, "LIBRARIES");
        waitFor(() -> FrontJobsTest.sheetRows(activity) != null);
        // The first tap reads the groups from the running host; its rows are kept so the second
        // tap can be told apart.
        RecyclerView first = FrontJobsTest.sheetRows(activity);
        ContentHost.stop();
        FrontJobsTest.tapCard(activity, "LIBRARIES");
        // With the host stopped, the test waits until the sheet shows a new row list. The expected
        // three groups come from the host's list, which the first tap cached.
        waitFor(() -> FrontJobsTest.sheetRows(activity) != first);
        assertEquals(Arrays.asList("Programming", "Languages", "Listen and watch"), FrontJobsTest.labels(FrontJobsTest.sheetRows(activity)));
    }
}
