/*
 * Runs the front screen's jobs against content served by ContentHost: card taps, pickers, listing
 * sheets, players, saved lists, caching and the back confirmation. Each test gets a FrontActivity
 * from frontOnTheContentHost, built as a free reader, and the @After method stops the host. The
 * static helpers find the newest DialogX picker or listing sheet, lay views out at phone size so
 * rows exist, read row labels and icons, and tap rows by dispatching touch events. Started screens
 * are checked by peeking at the next started intent; a test that goes on into that screen pops the
 * intent and builds the activity from it.
 */
package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import app.ui.listeners.ChannelClickListener;
import app.ui.listeners.ItemClickHandler;
import app.ui.listeners.SearchFilterListener;
import databinding.generated.DialogListModelBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ContentHost;
import io.paperdb.Paper;
import model.VideoItem;
import model.VideoItem2;

/** The front screen's jobs (F1-F10) on the stand-in content host. */
@RunWith(RobolectricTestRunner.class)
public class FrontJobsTest {
    FrontActivity activity;

    /** The front screen of a free reader, on the stand-in content host (stopped by the test's @After). */
    static FrontActivity frontOnTheContentHost() throws Exception {
        // The content URL is set before the activity is built, so the activity is built against
        // the host. The flags and channel list are static, so they are cleared here or they would
        // keep an earlier test's values.
        AppConfig.setContentUrl(ContentHost.start());
        AppState.channelList = new ArrayList<>();
        AppState.streaming = false;
        AppState.connected = false;
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return front;
    }

    @Before
    public void start() throws Exception {
        activity = frontOnTheContentHost();
    }

    @After
    public void stop() {
        ContentHost.stop();
    }

    /**
     * Builds a Channel with key as its first, second and eleventh argument, the app icon, zeros,
     * two empty lists and empty strings elsewhere. click uses it for keys the screen does not
     * list.
     */
    static BaseActivity.Channel channel(String key) {
        return new BaseActivity.Channel(key, key, R.drawable.app_icon1, "", 0, 0, new ArrayList<>(), new ArrayList<>(), "", "", key, "", "");
    }

    /**
     * Peeks rather than pops, so next() and started() can read the same intent repeatedly. Tests
     * that build the started screen pop the intent with getNextStartedActivity, so a later check
     * sees the following intent.
     */
    Intent next() {
        return shadowOf(activity).peekNextStartedActivity();
    }

    boolean started(Class<? extends Activity> cls) {
        Intent i = next();
        // False when nothing has been started.
        return i != null && cls.getName().equals(i.getComponent().getClassName());
    }

    void click(String key) {
        BaseActivity.Channel channel = null;
        for (BaseActivity.Channel c : activity.getChannels()) if (c.key.equals(key)) channel = c;
        if (channel == null) channel = channel(key);
        // Hands the first card and a null view straight to a ChannelClickListener, bypassing the
        // card's own click. When several channels match key, the last one is used.
        new ChannelClickListener(channel, activity.getCards().get(0), activity).onClick(null);
    }

    @Test
    public void cardTapDispatchesByKey() {
        // SheetItemsTest.tapCard goes by card title. The ads-free intent is popped here so the
        // started() check below sees the upgrade intent.
        SheetItemsTest.tapCard(activity, activity.getString(R.string.disable_ads));
        assertEquals(UpgradeAdBlockerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SheetItemsTest.tapOption(activity, activity.getString(R.string.upgrade));
        assertTrue(started(UpgradeActivity.class));
    }

    @Test
    public void favouritesCardOnAFreePlanShowsTheNotice() {
        // On a free plan, BOOKMARK starts MessageActivity titled with the favourites header
        // instead of a listing; bookmarksOfASubscriberOpenTheListing covers the subscriber case.
        click("BOOKMARK");
        assertTrue(started(MessageActivity.class));
        assertEquals(activity.getString(R.string.favorites_header), next().getStringExtra("_TITLE"));
    }

    /** Taps the front card of key as a finger does. */
    static void tapCard(FrontActivity activity, String key) {
        String title = null;
        // The title == null guard keeps the first channel with key. If no channel has key, title
        // stays null, no card text equals null, and the AssertionError below is thrown.
        for (BaseActivity.Channel c : activity.getChannels()) if (title == null && c.key.equals(key)) title = c.title;
        for (BaseActivity.CardHolder card : activity.getCards()) {
            if (card.title.getText().toString().equals(title)) {
                // Clicks the card's container and idles so whatever the click posts has run before
                // the method returns.
                card.container.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no card " + key);
    }

    /** The newest picker (a BottomMenu) of the screen, or null. */
    static BottomMenu picker(Activity screen) {
        return newestDialog(screen, BottomMenu.class);
    }

    /** The rows of the screen's newest listing sheet, laid out as on a phone, or null. */
    static RecyclerView sheetRows(Activity screen) {
        BottomDialog sheet = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList())
            if (d instanceof BottomDialog && !(d instanceof BottomMenu) && d.getOwnActivity() == screen) sheet = (BottomDialog) d;
        if (sheet == null) return null;
        RecyclerView rows = sheet.getDialogView().findViewById(R.id.recyclerView);
        // A RecyclerView only has children for rows that are laid out, so exact 1080 by 5000 specs
        // lay out as many rows as fit. The layout is redone on every call, so rows added since the
        // last call are picked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    /** The text each row of a sheet shows. */
    static List<String> labels(RecyclerView rows) {
        List<String> labels = new ArrayList<>();
        // Only laid-out children are read, and each must hold a TextView with id titleTV.
        for (int i = 0; i < rows.getChildCount(); i++) labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.titleTV)).getText().toString());
        return labels;
    }

    /** The icon the row showing label shows. */
    static int icon(RecyclerView rows, String label) {
        // label must be showing. Otherwise indexOf gives -1, getChildAt(-1) gives null, and the
        // findViewById call throws.
        ImageView icon = rows.getChildAt(labels(rows).indexOf(label)).findViewById(R.id.iconImg);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** A finger's tap on view: a touch down and up at its middle, dispatched as the screen dispatches it. */
    static void finger(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, and the up comes 50 ms later at the same middle
        // point, so the view's own touch handling sees a tap. For a 1080 by 200 row the touch
        // lands at 540, 100.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on the row showing label. */
    static void tapRow(RecyclerView rows, String label) {
        finger(rows.getChildAt(labels(rows).indexOf(label)));
    }

    /** LIBRARIES shows the index's groups; a group its rows with their labels; a tap on a .list row opens its quotes. */
    @Test
    public void libraryGroupOpensItsRowsAndARowOpensItsList() throws Exception {
        tapCard(activity, "LIBRARIES");
        // The sheet may show after the tap returns, so the test waits until sheetRows finds one.
        waitFor(() -> sheetRows(activity) != null);
        assertEquals(Arrays.asList("Programming", "Languages", "Listen and watch"), labels(sheetRows(activity)));
        tapRow(sheetRows(activity), "Programming");
        assertTrue(labels(sheetRows(activity)).containsAll(Arrays.asList("Start here", "Getting started", "Choose a language", "Quotes to keep going")));
        assertEquals(R.drawable.tools_64, icon(sheetRows(activity), "Choose a language"));
        assertEquals(R.drawable.folder_deep_yellow_128, icon(sheetRows(activity), "Quotes to keep going"));
        tapRow(sheetRows(activity), "Quotes to keep going");
        // The quote read back from AppState.messages is the first of the opened list.
        waitFor(() -> started(QuoteActivity.class));
        assertEquals("The expert in anything was once a beginner.", AppState.messages.get(0).text);
    }

    /** The "Choose a language" row of a group opens the language picker. */
    @Test
    public void languageRowOpensTheLanguagePicker() throws Exception {
        tapCard(activity, "LIBRARIES");
        waitFor(() -> sheetRows(activity) != null);
        tapRow(sheetRows(activity), "Programming");
        tapRow(sheetRows(activity), "Choose a language");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("Language", ((TextView) picker.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        picker.dismiss();
    }

    /** A listing read from the content host shows the language button, and a tap on it opens the language picker. */
    @Test
    public void hostListingShowsTheLanguageButton() throws Exception {
        tapCard(activity, "LIBRARIES");
        waitFor(() -> sheetRows(activity) != null);
        // The language button is looked up from the sheet's root view, not from the row list.
        View language = sheetRows(activity).getRootView().findViewById(R.id.languageImg);
        assertEquals(View.VISIBLE, language.getVisibility());
        language.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Language", ((TextView) picker.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        picker.dismiss();
    }

    /** A long-pressed video joins the playlist: its toast names it, and the settings' reading list shows its row. */
    @Test
    public void longPressedVideoJoinsThePlaylistThatTheReadingListShows() throws Exception {
        SheetItemsTest.tapOption(activity, activity.getString(R.string.latest));
        BottomMenu years = picker(activity);
        // Item 0 of the latest picker opens VideosActivity. The popped intent then builds that
        // screen so its first page's list can be read.
        years.getOnMenuItemClickListener().onClick(years, years.getMenuList().get(0), 0);
        waitFor(() -> started(VideosActivity.class));
        ActivityController<VideosActivity> screen = Robolectric.buildActivity(VideosActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        VideosActivity videos = screen.get();
        View page = layOut(videos.binding.viewPager).getChildAt(0);
        // layOut runs inside the wait, so rows that arrive later are laid out and counted.
        waitFor(() -> ((RecyclerView) layOut(page.findViewById(R.id.mDiscView))).getChildCount() > 0);
        View row = ((RecyclerView) page.findViewById(R.id.mDiscView)).getChildAt(0);
        String name = "Spring session";
        // The row's title text begins with the video name followed by a newline.
        assertTrue(((TextView) row.findViewById(R.id.titleTV)).getText().toString().startsWith(name + "\n"));
        // A long press on the row's container opens a BottomMenu owned by the videos screen. Item
        // 0 of that menu adds the video to the playlist, as the toast text confirms.
        row.findViewById(R.id.container).performLongClick();
        BottomMenu menu = picker(videos);
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(0), 0);
        assertEquals(name + " added to playlist.", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
        SheetItemsTest.tapOption(activity, activity.getString(R.string.settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settings.binding.bookmarkSetting.performClick();
        // The bookmark setting's start may come after the click, so the test waits for it before
        // building the listing from it.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        ListingActivity list = Robolectric.buildActivity(ListingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = layOut(list.findViewById(R.id.recyclerView));
        // The reading list must show exactly one row, holding the long-pressed video's name.
        assertEquals(1, rows.getChildCount());
        assertTrue(SheetItemsTest.hasText(rows.getChildAt(0), name));
    }

    /** view laid out as on a phone; the view itself. */
    static <T extends View> T layOut(T view) {
        // Exact 1080 by 1920 specs give the view a phone-sized frame so lists inside it create
        // rows; the same view is returned so calls can be chained.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** On a full edition, the LIBRARIES card's Listen and watch group. */
    void openListenAndWatch() throws Exception {
        // streaming is set before the tap so the card opens as on a full edition. The calling test
        // reads the group's rows afterwards.
        AppState.streaming = true;
        tapCard(activity, "LIBRARIES");
        waitFor(() -> sheetRows(activity) != null);
        tapRow(sheetRows(activity), "Listen and watch");
    }

    /** A track row of a group opens the music player on its group's tracks, each with its title. */
    @Test
    public void trackRowOpensTheMusicPlayerWithItsTitledQueue() throws Exception {
        openListenAndWatch();
        assertEquals(R.drawable.play_round_64, icon(sheetRows(activity), "Track one"));
        assertEquals(R.drawable.play_round_64, icon(sheetRows(activity), "Short clip"));
        tapRow(sheetRows(activity), "Track one");
        assertTrue(started(MusicPlayerActivity.class));
        List<String> queue = new ArrayList<>();
        // The queue left in AppState.messages holds the group's two tracks in row order.
        for (VideoItem2 track : AppState.messages) queue.add(track.title);
        assertEquals(Arrays.asList("Track one", "Short clip"), queue);
    }

    /** A finger on a row of the music player's queue plays that track. */
    @Test
    public void aFingerOnAQueueRowPlaysThatTrack() throws Exception {
        openListenAndWatch();
        tapRow(sheetRows(activity), "Track one");
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Child 1 is the second queue row. The finger tap must make its path the current track and
        // put text starting with clip into songTV.
        finger(layOut(player.binding.mRecyclerView).getChildAt(1));
        assertEquals(AppState.messages.get(1).path, AppState.currentTrackPath);
        assertTrue(player.binding.songTV.getText().toString().startsWith("clip"));
    }

    /** On a full edition, My reading list after My playlist shows the saved lessons; each list is headed with its title. */
    @Test
    public void readingListAfterThePlaylistShowsTheLessons() throws Exception {
        AppState.streaming = true;
        VideoItem lesson = new VideoItem();
        lesson.title = "Saved lesson";
        // Both lists are seeded through the screen's AppPreferences before the options are tapped.
        activity.getAppPreferences().setReadingList(new ArrayList<>(Arrays.asList(lesson)));
        activity.getAppPreferences().setPlaylist(new ArrayList<>(Arrays.asList(MediaTest.track("Saved video", "https://example.org/v"))));
        SheetItemsTest.tapOption(activity, activity.getString(R.string.my_playlist));
        waitFor(() -> started(ListingActivity.class));
        // Popping the playlist's intent here lets the second wait see only the reading list's
        // intent.
        ListingActivity playlist = Robolectric.buildActivity(ListingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(SheetItemsTest.hasText(playlist.findViewById(R.id.headerTV), activity.getString(R.string.my_playlist)));
        SheetItemsTest.tapOption(activity, activity.getString(R.string.my_reading_list));
        waitFor(() -> started(ListingActivity.class));
        ListingActivity readingList = Robolectric.buildActivity(ListingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(SheetItemsTest.hasText(readingList.findViewById(R.id.headerTV), activity.getString(R.string.my_reading_list)));
        RecyclerView rows = layOut(readingList.findViewById(R.id.recyclerView));
        assertEquals(1, rows.getChildCount());
        assertTrue(SheetItemsTest.hasText(rows.getChildAt(0), "Saved lesson"));
    }

    @Test
    public void categoryPickOpensTheFilteredListing() throws Exception {
        tapCard(activity, "VIDEO_CATEGORY");
        waitFor(() -> picker(activity) != null);
        BottomMenu menu = picker(activity);
        CharSequence pick = menu.getMenuList().get(1);
        // Picking item 1 starts ListingActivity, whose first message carries that item's text as
        // its title.
        menu.getOnMenuItemClickListener().onClick(menu, pick, 1);
        assertTrue(started(ListingActivity.class));
        assertEquals(pick.toString(), AppState.messages.get(0).title);
    }

    @Test
    public void listingRowWithAPaidTrackOpensUpgrade() {
        VideoItem2 row = new VideoItem2();
        row.title = "Track";
        row.url = "music/track_one.mp3";
        ArrayList<VideoItem2> items = new ArrayList<>();
        items.add(row);
        // The row binding is inflated with no parent, and the handler is invoked directly with it
        // and the row.
        DialogListModelBinding binding = app.ui.listeners.DialogListModelInflater.INFLATER.invoke(activity.getLayoutInflater(), null, false);
        new ItemClickHandler(activity, "music.txt", "LIST", "Music", items).invoke(binding, row);
        // On the free plan set up by frontOnTheContentHost, a music track row opens
        // UpgradeActivity.
        assertTrue(started(UpgradeActivity.class));
    }

    @Test
    public void freeMediaLinkOpensTheOnlinePlayer() {
        // The link "music/track_one_free.mp3" opens OnlinePlayerActivity with
        // "music/track_one.mp3" as its first received parameter, without the _free part.
        activity.handleUrlClick("LIST", "music/track_one_free.mp3", "Track");
        assertTrue(started(OnlinePlayerActivity.class));
        assertEquals("music/track_one.mp3", BaseActivity.getReceivedParams(next()).get(0));
    }

    @Test
    public void contentLoadsFromTheHostAndIsCached() throws Exception {
        String url = AppConfig.modelUrl + "playlists/en/categories/kotlin.txt";
        activity.openIndex("COURSE_INDEX_RENDERED", url, "Courses");
        // The test waits until Paper holds the key from toPrefKey(url); the cached list read under
        // that key must then be non-empty.
        waitFor(() -> Paper.book().contains(BaseActivity.toPrefKey(url)));
        ArrayList<VideoItem> cached = Paper.book().read(BaseActivity.toPrefKey(url));
        assertNotNull(cached);
        assertFalse(cached.isEmpty());
    }

    @Test
    public void bookmarksOfASubscriberOpenTheListing() throws Exception {
        // With connected true, BOOKMARK opens a listing of the saved reading list, read back from
        // AppState.lessonList, instead of the free-plan notice.
        AppState.connected = true;
        VideoItem lesson = new VideoItem();
        lesson.title = "Saved";
        ArrayList<VideoItem> saved = new ArrayList<>();
        saved.add(lesson);
        activity.getAppPreferences().setReadingList(saved);
        click("BOOKMARK");
        waitFor(() -> started(ListingActivity.class));
        assertEquals("Saved", AppState.lessonList.get(0).title);
    }

    @Test
    public void rateKeyOpensTheRatingDialog() {
        // The RATE key starts MessageActivity titled rate_us, whereas the love button in
        // FrontButtonsTest shows a dialog with that title.
        click("RATE");
        assertTrue(started(MessageActivity.class));
        assertEquals(activity.getString(R.string.rate_us), next().getStringExtra("_TITLE"));
    }

    @Test
    public void backAsksThenExits() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Back only asks. The screen finishes once the positive button is clicked and the looper
        // has idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscribersYearPickUsesTheChannelsOwnList() throws Exception {
        AppState.connected = true;
        BaseActivity.Channel videos = null;
        for (BaseActivity.Channel c : activity.getChannels()) if (c.key.equals("VIDEOS")) videos = c;
        // With connected true, picking year 2025 of the VIDEOS channel opens VideosActivity, whose
        // items must include the id n25-001.
        activity.handleYearClick(videos, "2025", true);
        waitFor(() -> started(VideosActivity.class));
        assertTrue(AppState.messages.stream().anyMatch(v -> "n25-001".equals(v.id)));
    }

    @Test
    public void playlistFallsBackToTheBundledSourcesWhenTheHostIsDown() throws Exception {
        // The host is stopped before openIndex, yet a listing sheet must still appear. The @After
        // method then calls stop once more.
        ContentHost.stop();
        activity.openIndex("DOCUMENT_INDEX_RENDERED", AppConfig.modelUrl + "playlists/p.txt", "Libraries");
        waitFor(() -> sheetRows(activity) != null);
    }
}
