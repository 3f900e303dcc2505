package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import com.kongzue.dialogx.dialogs.BottomMenu;
import app.content2.BaseActivity;
import info.belnolor.qwen.standin.ContentHost;
import model.VideoItem2;

/** The media jobs M1-M5: videos screen, music player, download, online player, playlist toggle. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * The base URL of this test's content host; track and list URLs are built by appending paths
     * to it.
     */
    private String host;

    @Before
    public void start() throws Exception {
        host = ContentHost.start();
        AppConfig.setContentUrl(host);
        AppState.connected = false;
        AppState.streaming = false;
        // favorites carries a MusicPlayerActivity marker that the download screen adds and the
        // player consumes, so a marker left over from another test would trigger the reload
        // dialog.
        AppState.favorites.clear();
        AppState.category = "";
    }

    @After
    public void stop() {
        ContentHost.stop();
    }

    static Intent params(Class<?> cls, String... values) {
        // getReceivedParams on the started screen returns this list, as the asserts comparing it
        // show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putStringArrayListExtra("_PARAMS", new ArrayList<>(Arrays.asList(values)));
        return intent;
    }

    static VideoItem2 track(String title, String path) {
        VideoItem2 v = new VideoItem2();
        v.title = title;
        v.path = path;
        // Path and url hold the same address, and the date is fixed so each track is built the
        // same way.
        v.url = path;
        v.date = "2025-01-06";
        return v;
    }

    private Intent nextStarted() {
        // The application-level shadow collects starts from every activity, and each call removes
        // the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void yearPickerOpensTheVideosScreenAndATapPlays() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        // Discards any intent left from the front screen's own setup, so the next read is the one
        // the year starts.
        nextStarted();
        front.handleYearClick(new BaseActivity.Channel("VIDEOS_TWO", "Videos", 0, "", 0, 0,
                new ArrayList<>(), new ArrayList<>(), AppConfig.baseUrl, "", "videos_two", "", ""), "2025", true);
        // A one-slot array lets the lambda store the intent it took, since nextStarted consumes it
        // and a second call would miss it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(VideosActivity.class.getName(), started[0].getComponent().getClassName());
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, started[0]).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(videos.binding.viewPager.getAdapter().getCount() > 0);
        // Tapping a video with a web URL starts an ACTION_VIEW intent for that URL.
        VideosActivity.onVideoClick(videos, track("Clip", "https://example.org/clip"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void musicPlayerShowsStreamingAndStepsWithWrapAround() {
        // Two tracks, with the player started on the second, which has no local copy and so is
        // labelled as streaming.
        AppState.messages = new ArrayList<>(Arrays.asList(
                track("One", host + "music/one_free.mp3"), track("Two", host + "music/two.mp3")));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                params(MusicPlayerActivity.class, host + "music/two.mp3")).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(player.binding.songTV.getText().toString().contains("(STREAMING)"));
        // Stepping wraps in both directions: next from index 1 goes to 0, and previous from 0 goes
        // back to 1.
        player.binding.nextImg.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(host + "music/one_free.mp3", AppState.currentTrackPath);
        player.binding.previousImg.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(host + "music/two.mp3", AppState.currentTrackPath);
    }

    @Test
    public void offlineWithNothingDownloadedEnds() {
        AppState.messages = new ArrayList<>();
        // An "offline" parameter with no tracks leaves nothing to play, so the player finishes
        // during setup.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                params(MusicPlayerActivity.class, "offline")).setup().get();
        assertTrue(player.isFinishing());
    }

    @Test
    public void musicPlayerMarksALocalCopyOffline() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music");
        dir.mkdirs();
        // An empty file named after the track's last path segment in files/music counts as a local
        // copy. The exists check covers a file left from before.
        assertTrue(new File(dir, "two.mp3").createNewFile() || new File(dir, "two.mp3").exists());
        AppState.messages = new ArrayList<>(Arrays.asList(track("Two", host + "music/two.mp3")));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                params(MusicPlayerActivity.class, host + "music/two.mp3")).setup().get();
        // The local copy is marked with a check mark in the song label; the test polls because the
        // mark may appear after setup.
        waitFor(() -> player.binding.songTV.getText().toString().contains("✓"));
    }

    @Test
    public void downloadWritesTheTrack() {
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class,
                params(DownloadActivity.class, host + "music/track_one.mp3", "track_one.mp3")).setup().get();
        File file = new File(download.getFilesDir(), "music/track_one.mp3");
        // The progress view is hidden when the download ends, and only then are the file and the
        // marker checked.
        waitFor(() -> download.binding.progressContainer.getVisibility() == View.GONE);
        assertTrue(file.length() > 0);
        // The download leaves the marker that afterADownloadThePlayerOffersToReload feeds to the
        // player.
        assertTrue(AppState.favorites.contains("MusicPlayerActivity"));
    }

    @Test
    public void onlinePlayerOpensTheDownloadCode() {
        OnlinePlayerActivity player = Robolectric.buildActivity(OnlinePlayerActivity.class,
                params(OnlinePlayerActivity.class, host + "music/clip", "https://example.org/code")).setup().get();
        // The player appends .mp4 to the given path, so music/clip becomes music/clip.mp4.
        assertEquals(host + "music/clip.mp4", player.videoPath);
        View button = player.findViewById(info.belnolor.qwen.R.id.downloadBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The second parameter is the code URL; confirming the dialog opens it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/code", nextStarted().getDataString());
    }

    @Test
    public void playlistToggleAddsThenRemoves() {
        AppState.messages = new ArrayList<>();
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        VideoItem2 video = track("Clip", "https://example.org/clip");
        BottomMenu menu = activity.showPlaylistMenu(video);
        // Row 0 toggles the video in the stored playlist, so the same call adds it the first time
        // and removes it the second.
        menu.getOnMenuItemClickListener().onClick(menu, "", 0);
        assertTrue(new AppPreferences(activity).getPlaylist().contains(video));
        menu.getOnMenuItemClickListener().onClick(menu, "", 0);
        assertFalse(new AppPreferences(activity).getPlaylist().contains(video));
    }

    private VideosActivity videosOf(String list) throws Exception {
        // statusText is set to the list's URL on the host, and messages to the items parsed from
        // the same file under stubs/servers/content. The front activity is built but not set up,
        // only to serve as a context.
        AppState.statusText = host + list;
        AppState.messages = app.content.ContentParser.parseItems(java.nio.file.Files.readAllLines(
                new File("stubs/servers/content/" + list).toPath()), Robolectric.buildActivity(FrontActivity.class).get());
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // Lays the pager out so that it builds its first page.
        videos.binding.viewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        videos.binding.viewPager.layout(0, 0, 480, 800);
        // A year's first page loads its list, then hands it to the sort button; the latest list's first page loads nothing.
        if (!list.contains("__latest")) waitFor(() -> videos.binding.flipButton.hasOnClickListeners());
        return videos;
    }

    /** The view-latest button of the latest list's first page, once it answers a tap. */
    private static View viewLatestButton(VideosActivity videos) {
        // Child 0 is the pager's first page. Its button is returned only once a click listener has
        // been set on it.
        View button = videos.binding.viewPager.getChildAt(0).findViewById(info.belnolor.qwen.R.id.mViewLatestBtn);
        waitFor(button::hasOnClickListeners);
        return button;
    }

    @Test
    public void viewLatestSendsAFreeUserToUpgrade() throws Exception {
        // A free user tapping view-latest is sent to the upgrade screen.
        VideosActivity videos = videosOf("news__latest.txt");
        viewLatestButton(videos).performClick();
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void viewLatestFetchesForASubscriber() throws Exception {
        // A subscriber's tap fetches the latest list and then shows a dialog whose message is
        // fetched_latest.
        AppState.connected = true;
        VideosActivity videos = videosOf("news__latest.txt");
        viewLatestButton(videos).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(videos.getString(info.belnolor.qwen.R.string.fetched_latest),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void sortButtonCyclesThreeModes() throws Exception {
        VideosActivity videos = videosOf("2025.txt");
        AppPreferences prefs = new AppPreferences(videos);
        // Each click advances the stored mode by one modulo 3. Starting from 2, three clicks give
        // 0, 1 and 2, ending where they began.
        int first = prefs.getSortMode();
        for (int i = 1; i <= 3; i++) {
            videos.binding.flipButton.performClick();
            assertEquals((first + i) % 3, new AppPreferences(videos).getSortMode());
        }
    }

    @Test
    public void aYearWithNoListShowsTheError() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        nextStarted();
        // There is no list on the host for this year, so the front screen shows an error dialog
        // and starts nothing.
        front.handleYearClick(new BaseActivity.Channel("VIDEOS_TWO", "Videos", 0, "", 0, 0,
                new ArrayList<>(), new ArrayList<>(), AppConfig.baseUrl, "", "videos_two", "", ""), "1999", true);
        waitFor(() -> newestDialog(front, com.kongzue.dialogx.dialogs.CustomDialog.class) != null);
        assertEquals(null, nextStarted());
    }

    @Test
    public void musicOptionsDeleteALocalFileAndDownload() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music");
        dir.mkdirs();
        // An extra local file, other.mp3, gives the file menu a row to delete.
        File local = new File(dir, "other.mp3");
        local.createNewFile();
        AppState.messages = new ArrayList<>(Arrays.asList(track("Two", host + "music/two_free.mp3")));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                params(MusicPlayerActivity.class, host + "music/two_free.mp3")).setup().get();
        player.binding.optionsImg.performClick();
        BottomMenu options = newestDialog(player, BottomMenu.class);
        // Options row 1 starts a download without the _free suffix: host + music/two_free.mp3
        // becomes host + music/two.mp3, saved as two.mp3.
        options.getOnMenuItemClickListener().onClick(options, "", 1);
        Intent download = nextStarted();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(Arrays.asList(host + "music/two.mp3", "two.mp3"), BaseActivity.getReceivedParams(download));
        // Options row 0 opens a second menu of local files; the test waits until that menu
        // replaces the options menu, then deletes with its first row.
        options.getOnMenuItemClickListener().onClick(options, "", 0);
        waitFor(() -> newestDialog(player, BottomMenu.class) != options);
        BottomMenu files = newestDialog(player, BottomMenu.class);
        files.getOnMenuItemClickListener().onClick(files, "", 0);
        assertFalse(local.exists());
    }

    @Test
    public void musicPanelsToggle() {
        AppState.messages = new ArrayList<>(Arrays.asList(track("Two", host + "music/two.mp3")));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                params(MusicPlayerActivity.class, host + "music/two.mp3")).setup().get();
        // The visibility is read first because fab flips whatever state the overlay is in.
        int overlay = player.binding.mSuperRelativeLayout.getVisibility();
        player.binding.fab.performClick();
        assertFalse(overlay == player.binding.mSuperRelativeLayout.getVisibility());
        // closeImg hides the overlay, and closeMenuImg does the same after fab has shown it again.
        player.binding.closeImg.performClick();
        assertEquals(View.GONE, player.binding.mSuperRelativeLayout.getVisibility());
        int bottom = player.binding.bottomCard.getVisibility();
        // toggleImg flips the bottom card's visibility.
        player.binding.toggleImg.performClick();
        assertFalse(bottom == player.binding.bottomCard.getVisibility());
        player.binding.fab.performClick();
        player.binding.closeMenuImg.performClick();
        assertEquals(View.GONE, player.binding.mSuperRelativeLayout.getVisibility());
    }

    @Test
    public void drawerDateGoesToItsPage() throws Exception {
        VideosActivity videos = videosOf("2025.txt");
        com.mikepenz.materialdrawer.model.ExpandableDrawerItem group = null;
        // The loop keeps the last expandable group in the drawer, and its first sub-item is a
        // date.
        for (Object item : videos.drawer.getDrawerItems()) {
            if (item instanceof com.mikepenz.materialdrawer.model.ExpandableDrawerItem) {
                group = (com.mikepenz.materialdrawer.model.ExpandableDrawerItem) item;
            }
        }
        com.mikepenz.materialdrawer.model.PrimaryDrawerItem day =
                (com.mikepenz.materialdrawer.model.PrimaryDrawerItem) group.getSubItems().get(0);
        day.getOnDrawerItemClickListener().onItemClick(null, 0, day);
        // Idles the main looper 400 ms ahead, so work the click posts with a delay also runs.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The pager's page is the index of the current title in categoryKeys, and that title is
        // not empty.
        assertEquals(videos.categoryKeys.indexOf(videos.currentTitle), videos.binding.viewPager.getCurrentItem());
        assertFalse(videos.currentTitle.isEmpty());
    }

    @Test
    public void aPaidVideoOffersTheUpgradeToAFreeUserAndPlaysForASubscriber() throws Exception {
        VideosActivity videos = videosOf("2025.txt");
        // A _pro video offers the upgrade to a free user; the positive button opens the upgrade
        // screen.
        videos.playVideo(host + "music/clip_pro.mp4");
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppState.connected = true;
        // A subscriber goes to the online player with _pro removed: music/clip_pro.mp4 becomes
        // music/clip.mp4.
        videos.playVideo(host + "music/clip_pro.mp4");
        Intent play = nextStarted();
        assertEquals(OnlinePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList(host + "music/clip.mp4"), BaseActivity.getReceivedParams(play));
    }

    @Test
    public void afterADownloadThePlayerOffersToReload() {
        // Sets the marker the download screen leaves; the player clears it on creation and offers
        // to reload.
        AppState.favorites.add("MusicPlayerActivity");
        AppState.messages = new ArrayList<>(Arrays.asList(track("Two", host + "music/two.mp3")));
        Intent intent = params(MusicPlayerActivity.class, host + "music/two.mp3");
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        assertTrue(AppState.favorites.isEmpty());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting the offer finishes the player and starts the same screen again.
        assertTrue(player.isFinishing());
        assertEquals(intent.getComponent(), nextStarted().getComponent());
    }

}
