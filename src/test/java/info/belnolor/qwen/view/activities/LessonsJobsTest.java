package info.belnolor.qwen.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import app.content2.IndexDownloadCallback;
import app.ui.listeners.DialogActionListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.kongzue.dialogx.dialogs.WaitDialog;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ContentHost;
import kotlin.jvm.internal.Ref;
import model.VideoItem;

/** The lessons and listing jobs (L1-L5). */
@RunWith(RobolectricTestRunner.class)
public class LessonsJobsTest {
    @Before
    public void start() throws Exception {
        AppConfig.setContentUrl(ContentHost.start());
        AppState.streaming = false;
        AppState.connected = false;
    }

    @After
    public void stop() {
        ContentHost.stop();
    }

    @Test
    public void lessonReaderShowsAReadmeFromTheHost() throws Exception {
        VideoItem lesson = new VideoItem();
        lesson.title = "Sample";
        lesson.subtitle = "";
        lesson.path = "sample/lessons/master/README.md";
        ArrayList<VideoItem> lessons = new ArrayList<>();
        lessons.add(lesson);
        AppState.archivedSessions = lessons;
        LessonActivity activity = Robolectric.buildActivity(LessonActivity.class).setup().get();
        WebView view = activity.findViewById(R.id.markdownView);
        FrontJobsTest.waitUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<h"));
    }

    @Test
    public void webToolPageLoadsFromTheAssets() {
        CompilerActivity activity = Robolectric.buildActivity(CompilerActivity.class).setup().get();
        WebView view = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/public/index.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void faqScreenListsTheQuestions() {
        Intent intent = new Intent().putStringArrayListExtra("_PARAMS", new ArrayList<>(java.util.List.of("FAQ")));
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals(7, rows.getAdapter().getItemCount());
    }

    @Test
    public void manualActivationRefusesAnUnknownCode() {
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        EditText code = new EditText(activity);
        code.setText("ABCD-1234");
        new DialogActionListener(code, 3, activity).onClick(null, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(AppState.streaming);
        assertFalse("full_edition".equals(activity.getAppPreferences().getEdition()));
    }

    @Test
    public void channelIndexDownloadOpensTheVideos() throws Exception {
        FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
        File file = File.createTempFile("kotlin", ".txt");
        Files.copy(Paths.get("stubs/servers/content/playlists/en/categories/kotlin.txt"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Ref.BooleanRef parse = new Ref.BooleanRef();
        parse.element = true;
        new IndexDownloadCallback("kotlin.txt", activity, WaitDialog.build(), parse, new StringBuilder(),
                FrontJobsTest.channel("CATEGORY"), false).onLoad(new com.krishna.fileloader.request.FileLoadRequest("kotlin.txt", "index", 0, true), new FileResponse<>(file));
        FrontJobsTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VideosActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertFalse(AppState.messages.isEmpty());
    }

    @Test
    public void savingANoteAddsItsRowAndAnEmptyTitleIsRefused() throws Exception {
        Intent intent = new Intent().putStringArrayListExtra("_PARAMS", new ArrayList<>(java.util.List.of("NOTE")));
        ListingActivity activity = Robolectric.buildActivity(ListingActivity.class, intent).setup().get();
        info.belnolor.supershapeview.view.SuperShapeEditText title = new info.belnolor.supershapeview.view.SuperShapeEditText(activity);
        info.belnolor.supershapeview.view.SuperShapeEditText content = new info.belnolor.supershapeview.view.SuperShapeEditText(activity);
        new app.content2.NoteSaveClickListener(title, activity, null, content).onClick(null);
        assertNotNull(title.getError());
        title.setText("Shopping");
        content.setText("Milk");
        new app.content2.NoteSaveClickListener(title, activity, null, content).onClick(null);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        FrontJobsTest.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Shopping", app.content2.NoteStore.notes().get(0).title);
    }

    @Test
    public void lessonReaderWithNoLessonShowsTheEmptyNotice() {
        AppState.archivedSessions = new ArrayList<>();
        Robolectric.buildActivity(LessonActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList().isEmpty());
    }
}
