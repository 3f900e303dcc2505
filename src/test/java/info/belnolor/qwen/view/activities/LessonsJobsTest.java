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
}
