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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import app.ui.listeners.DialogActionListener;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ContentHost;

/** The lessons and listing jobs (L1-L5). */
@RunWith(RobolectricTestRunner.class)
public class LessonsJobsTest {
    @Before
    public void start() throws Exception {
        // Each test gets a freshly started host whose URL becomes the content URL; one test
        // replaces it with an empty host.
        AppConfig.setContentUrl(ContentHost.start());
        AppState.streaming = false;
        AppState.connected = false;
    }

    @After
    public void stop() {
        ContentHost.stop();
    }

    @Test
    public void helpRowOpensTheFaqWithItsQuestions() {
        // An empty channel list keeps channels from an earlier test out of the front screen.
        AppState.channelList = new ArrayList<>();
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        SheetItemsTest.tapOption(front, front.getString(R.string.help));
        Intent intent = shadowOf(front).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The FAQ screen is expected to list exactly seven questions.
        assertEquals(7, rows.getAdapter().getItemCount());
    }

    @Test
    public void manualActivationRefusesAnUnknownCode() {
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        // The listener is built directly around an EditText holding the code. onClick with a null
        // dialog stands in for pressing the dialog's button.
        EditText code = new EditText(activity);
        code.setText("ABCD-1234");
        new DialogActionListener(code, 3, activity).onClick(null, 0);
        // Idling runs whatever the listener posted to the main looper before the state is checked.
        ShadowLooper.idleMainLooper();
        // After an unknown code, neither the runtime flag nor the stored edition may switch to the
        // full edition.
        assertFalse(AppState.streaming);
        assertFalse("full_edition".equals(activity.getAppPreferences().getEdition()));
    }

    @Test
    public void backgroundCardDownloadsItsIndexAndOpensTheVideos() throws Exception {
        AppState.channelList = new ArrayList<>();
        // With messages emptied, the later anyMatch can pass only on items taken from the
        // downloaded index.
        AppState.messages = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        SheetItemsTest.tapCard(activity, activity.getString(R.string.java_collections));
        // The download finishes after the tap returns, so the test polls until a screen has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), videos.getComponent().getClassName());
        // The videos screen is told, through its first received parameter, that it shows a
        // category.
        assertEquals("CATEGORY", BaseActivity.getReceivedParams(videos).get(0));
        assertTrue(AppState.messages.stream().anyMatch(v -> "jc-001".equals(v.id)));
    }

    /** The index is not on the host: "Just open" on the no-content dialog opens the channel's list as it was kept. */
    @Test
    public void justOpenOnAMissingIndexOpensTheChannelsVideoList() throws Exception {
        // Restarts the host on an empty temporary directory, so each request for the index misses.
        ContentHost.stop();
        AppConfig.setContentUrl(ContentHost.start(Files.createTempDirectory("empty-host")));
        AppState.channelList = new ArrayList<>();
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        // The kept list is saved under the same URL the card reads, so "Just open" has something
        // to fall back to.
        String list = AppConfig.modelUrl + "playlists/en/categories/java-collections.txt";
        model.VideoItem2 kept = new model.VideoItem2();
        kept.title = "Lists";
        ArrayList<model.VideoItem2> rows = new ArrayList<>();
        rows.add(kept);
        BaseActivity.saveItems(list, rows, true);
        SheetItemsTest.tapCard(activity, activity.getString(R.string.java_collections));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's negative button must carry the just_open label before it is pressed.
        assertEquals(activity.getString(R.string.just_open), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VideosActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The videos list shows the kept row, which confirms the list came from the saved items
        // and not from the host.
        assertEquals("Lists", AppState.messages.get(0).title);
    }

    @Test
    public void savingANoteAddsItsRowAndAnEmptyTitleIsRefused() throws Exception {
        // The NOTE parameter in _PARAMS opens the listing on notes.
        Intent intent = new Intent().putStringArrayListExtra("_PARAMS", new ArrayList<>(java.util.List.of("NOTE")));
        ListingActivity activity = Robolectric.buildActivity(ListingActivity.class, intent).setup().get();
        info.belnolor.supershapeview.view.SuperShapeEditText title = new info.belnolor.supershapeview.view.SuperShapeEditText(activity);
        info.belnolor.supershapeview.view.SuperShapeEditText content = new info.belnolor.supershapeview.view.SuperShapeEditText(activity);
        // The first save, with an empty title, must set an error on the title field and add no
        // row.
        new app.content2.NoteSaveClickListener(title, activity, null, content).onClick(null);
        assertNotNull(title.getError());
        title.setText("Shopping");
        content.setText("Milk");
        new app.content2.NoteSaveClickListener(title, activity, null, content).onClick(null);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The row appears only after the second save, with a title; polling covers any delay in
        // the adapter's update.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Shopping", app.content2.NoteStore.notes().get(0).title);
    }

    @Test
    public void lessonReaderWithNoLessonShowsTheEmptyNotice() {
        // An empty lesson list, and no intent, leaves the reader nothing to show.
        AppState.lessonList = new ArrayList<>();
        LessonActivity reader = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // Idling lets the notice dialog posted during setup appear.
        ShadowLooper.idleMainLooper();
        assertNotNull(newestDialog(reader, com.kongzue.dialogx.interfaces.BaseDialog.class));
    }
}
