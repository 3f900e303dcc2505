package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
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
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ContentHost;
import model.VideoItem;

/** Where the lesson reader reads a lesson from (the content host, a README), its relative links and its look. */
@RunWith(RobolectricTestRunner.class)
public class LessonSourcesTest {
    FrontActivity front;

    @Before
    public void start() throws Exception {
        // AppState is static and outlives a test, so the loading flag and the saved list are reset
        // before the front screen reads them.
        AppState.loading = false;
        AppState.savedVideos = new ArrayList<>();
        front = FrontJobsTest.frontOnTheContentHost();
    }

    @After
    public void stop() {
        ContentHost.stop();
        // Tests switch these on to act as a full-edition reader or a subscriber, so they are
        // cleared for the next test.
        AppState.streaming = false;
        AppState.connected = false;
    }

    /** The reader the front screen started last, once it has shown its page. */
    static LessonActivity reader(android.app.Activity from) throws Exception {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees a
        // different started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), next.getComponent().getClassName());
        // The page may be loaded after setup returns, so the next line polls until
        // loadDataWithBaseURL has been called at least once.
        LessonActivity reader = Robolectric.buildActivity(LessonActivity.class, next).setup().get();
        WebView view = reader.findViewById(R.id.markdownView);
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return reader;
    }

    static String page(LessonActivity reader) {
        // This is the HTML of the most recent loadDataWithBaseURL call, so it reflects the page as
        // last shown.
        return shadowOf(reader.binding.markdownView).getLastLoadDataWithBaseURL().data;
    }

    /** LIBRARIES, its Programming group, then the Getting started row: the lesson the row names. */
    LessonActivity openFromTheLessonRow() throws Exception {
        // The sheet's rows are fetched again before each tap, so every row is looked up in the
        // list the sheet shows after the previous tap.
        FrontJobsTest.tapCard(front, "LIBRARIES");
        waitFor(() -> FrontJobsTest.sheetRows(front) != null);
        FrontJobsTest.tapRow(FrontJobsTest.sheetRows(front), "Programming");
        FrontJobsTest.tapRow(FrontJobsTest.sheetRows(front), "Getting started");
        return reader(front);
    }

    /** The lesson row opens its lesson in the reader, themed, with its text. */
    @Test
    public void lessonRowOpensTheLessonThemed() throws Exception {
        LessonActivity reader = openFromTheLessonRow();
        // The asserts expect the lesson's own text, a light body background in the page's CSS, and
        // a hidden github view for a lesson from the content host.
        assertTrue(page(reader).contains("Setting up"));
        assertTrue(page(reader).contains("background-color: #FAFAFA"));
        assertEquals(View.GONE, reader.binding.github.getVisibility());
    }

    /** A subscriber's reading list (the Options sheet's BOOKMARK row) holding lesson; its row is tapped and the reader opens. */
    LessonActivity openFromTheReadingList(VideoItem lesson) throws Exception {
        // Being connected makes the user a subscriber, which the reading list row needs before it
        // opens the reader.
        AppState.connected = true;
        ArrayList<VideoItem> saved = new ArrayList<>();
        saved.add(lesson);
        front.getAppPreferences().setReadingList(saved);
        // The option's label is resolved from its BOOKMARK key, so tapOption finds the row by the
        // text it shows.
        SheetItemsTest.tapOption(front, BaseActivity.ChannelData.ChannelTitles.resolve(front, "BOOKMARK"));
        waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        ListingActivity listing = Robolectric.buildActivity(ListingActivity.class, shadowOf(front).getNextStartedActivity()).setup().get();
        RecyclerView rows = listing.findViewById(R.id.recyclerView);
        // A RecyclerView creates no child views until it has been measured and laid out, and
        // Robolectric runs no layout pass on its own. 1080 by 2000 is simply large enough for the
        // first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // Child 0 is the single saved lesson, and the click goes to its container view, which
        // carries the row's listener.
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        return reader(listing);
    }

    /** A saved lesson of a repository ("owner/repo") opens its README from the reading list's row. */
    @Test
    public void readingListRowOfARepositoryOpensItsReadme() throws Exception {
        VideoItem lesson = new VideoItem();
        lesson.title = "Sample lessons";
        // The url holds only an owner and a repository, with no file path, so the reader has to
        // locate the README itself.
        lesson.url = "sample/lessons";
        LessonActivity reader = openFromTheReadingList(lesson);
        assertTrue(page(reader).contains("A short README for the lesson reader."));
    }

    /** A relative link in a lesson from the content host opens beside the lesson on that host. */
    @Test
    public void relativeLinkInALessonOpensBesideTheLesson() throws Exception {
        VideoItem lesson = new VideoItem();
        lesson.title = "Sample";
        // The path names a file on the content host, and the directory holding it is the base for
        // the lesson's relative links.
        lesson.path = "sample/lessons/master/README.md";
        LessonActivity reader = openFromTheReadingList(lesson);
        WebView view = reader.binding.markdownView;
        // The link is handed straight to the WebViewClient as the WebView would hand it over,
        // resolved against the asset base. The expected target puts docs/functions.md into the
        // lesson's directory: base URL + sample/lessons/master/ + docs/functions.md.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/docs/functions.md");
        // The reader first asks for confirmation; the positive button confirms, and idling the
        // looper runs the work that button posts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppConfig.getBaseUrl() + "sample/lessons/master/docs/functions.md", open.getDataString());
    }

    /** A saved asset lesson "file#heading" shows the section whose heading equals its own, not one that only contains it. */
    @Test
    public void assetLessonShowsTheSectionOfItsOwnHeading() throws Exception {
        // Builds a small zip with an assets/ entry and adds it as an extra asset path through
        // reflection, so the reader can open sections.md as if it had been bundled.
        File apk = File.createTempFile("lessons", ".zip");
        apk.deleteOnExit();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(apk))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/sections.md"));
            // Only "## Loops" equals the heading exactly; "Nested loops" and "For loops" merely
            // contain it. The two asserts therefore tell an exact match from a substring match.
            zip.write("# Loops\n## Nested loops\nnested text\n## Loops\nplain text\n## For loops\nfor text\n".getBytes("UTF-8"));
        }
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(front.getAssets(), apk.getPath());
        VideoItem lesson = new VideoItem();
        lesson.title = "Loops";
        // The reference joins the asset file name and the heading with "#", and the heading field
        // repeats the part after "#".
        lesson.reference = "sections#Loops";
        lesson.heading = "Loops";
        LessonActivity reader = openFromTheReadingList(lesson);
        // The page is passed as the message, so a failure prints the HTML that was shown.
        assertTrue(page(reader), page(reader).contains("plain text"));
        assertFalse(page(reader), page(reader).contains("nested text"));
    }

    /** A full-edition reader's page keeps its text readable on the theme's background. */
    @Test
    public void fullEditionLessonTextIsReadableOnItsBackground() throws Exception {
        // Streaming is the full-edition flag, and it switches the reader to the theme whose
        // colours are checked below.
        AppState.streaming = true;
        LessonActivity reader = openFromTheLessonRow();
        // Captures the declarations inside the first body rule of the page's CSS.
        java.util.regex.Matcher body = java.util.regex.Pattern.compile("body\\{([^}]*)\\}").matcher(page(reader));
        assertTrue(page(reader), body.find());
        // The (?:^|;) prefix stops this pattern from matching the color: inside background-color:,
        // so it finds only the text colour.
        java.util.regex.Matcher text = java.util.regex.Pattern.compile("(?:^|;)color: (#\\w{6})").matcher(body.group(1));
        java.util.regex.Matcher background = java.util.regex.Pattern.compile("background-color: (#\\w{6})").matcher(body.group(1));
        assertTrue(body.group(1), text.find() && background.find());
        // This is the WCAG contrast ratio (lighter + 0.05) / (darker + 0.05). Black on white gives
        // 1.05 / 0.05 = 21, and 4.5 is the WCAG AA minimum for normal text.
        double lighter = Math.max(luminance(Color.parseColor(background.group(1))), luminance(Color.parseColor(text.group(1)))) + 0.05;
        double darker = Math.min(luminance(Color.parseColor(background.group(1))), luminance(Color.parseColor(text.group(1)))) + 0.05;
        assertTrue("contrast " + lighter / darker, lighter / darker >= 4.5);
    }

    /** WCAG relative luminance of an sRGB colour. */
    static double luminance(int color) {
        // Scales each channel to 0..1, linearises it with the sRGB curve and weights it. For
        // #FAFAFA, 250/255 ≈ 0.980 becomes ((0.980 + 0.055) / 1.055)^2.4 ≈ 0.956, and because all
        // three channels are equal the luminance is about 0.956.
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
