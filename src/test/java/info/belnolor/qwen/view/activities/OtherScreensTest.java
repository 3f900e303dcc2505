/*
 * Robolectric tests for the quote, carousel, trivia, animation, test page, settings search,
 * feedback and crash screens. Each test builds its activity through setup(), acts on its views,
 * and then checks the next intent started from the application or the static AppState fields the
 * screen wrote. AppState is shared static state, so reset() returns it to a free, non-streaming
 * user before every test. Tests that need a server start ChatApi, and stop it in a finally block.
 */
package info.belnolor.qwen.view.activities;

import static info.belnolor.qwen.view.activities.MediaTest.params;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.content.ContentParser;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ChatApi;
import model.VideoItem2;

/** The other screens O1-O8: quotes, carousel, trivia, animations, test page, settings, feedback, crash screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Before
    public void reset() {
        // AppState fields are static and can carry over between tests in one run, so a test that
        // sets connected to true must not change how the next one starts.
        AppState.connected = false;
        AppState.streaming = false;
    }

    /**
     * The application's shadow records activities started from any context. Each call removes one
     * intent from that queue, so a second call sees only a later start, or null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void quotesShowsNextAndShares() {
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        TextView text = quotes.findViewById(R.id.quote_text_view);
        // The screen shows a quote as soon as it is set up, and it must still show one after the
        // next button is pressed.
        assertFalse(text.getText().toString().isEmpty());
        quotes.findViewById(R.id.next_quote_button).performClick();
        assertFalse(text.getText().toString().isEmpty());
        quotes.findViewById(R.id.share_quote_button).performClick();
        // Sharing wraps the quote in a chooser intent rather than starting a sending app directly.
        Intent share = nextStarted();
        assertNotNull(share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void quoteCarouselShowsParsedQuotesAndShuffles() throws Exception {
        // The path is relative to the working directory of the test run, so the test only passes
        // when run from the module root.
        String text = new String(java.nio.file.Files.readAllBytes(
                new File("stubs/servers/content/playlists/en/categories/quotes.list.txt").toPath()), "UTF-8");
        AppState.messages = ContentParser.parseSections(text);
        // Each parsed quote gets one image derived from its own text, so a later check can tie an
        // image back to its quote. For example, text "A" has hashCode 65, which gives "pic-65".
        for (VideoItem2 q : AppState.messages) q.images = new ArrayList<>(java.util.Arrays.asList("pic-" + q.text.hashCode()));
        // errorMessage carries the header title into QuoteActivity, and the assertion below reads
        // it back from headerTV.
        AppState.errorMessage = "Quotes";
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Quotes", quote.binding.headerTV.getText().toString());
        quote.binding.shuffleBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppState.messages.isEmpty());
        // A tap on a card opens the image screen with its quote.
        View root = quote.binding.getRoot();
        // The carousel's cards exist only after a measure and layout pass. The root is given a
        // fixed 480 by 800 size so disc has children to tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        ViewGroup disc = quote.findViewById(R.id.disc);
        disc.getChildAt(0).performClick();
        Intent image = nextStarted();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // The tapped card's own image goes with its quote, not the last card bound.
        ArrayList<String> sent = image.getStringArrayListExtra("_PARAMS");
        // Index 0 of _PARAMS is the quote and index 1 is its image. Recomputing "pic-" plus the
        // quote's hashCode proves that the two came from the same card.
        assertEquals("pic-" + sent.get(0).hashCode(), sent.get(1));
        // The captured intent is fed straight into ImageActivity to check that it can render the
        // quote it was sent.
        ImageActivity shown = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        assertFalse(((TextView) shown.findViewById(R.id.quoteTV)).getText().toString().isEmpty());
    }

    @Test
    public void triviaScoresOnceADayForFreeUsers() {
        TriviaActivity trivia = Robolectric.buildActivity(TriviaActivity.class).setup().get();
        assertEquals(5, trivia.questions.size());
        for (int i = 0; i < trivia.questions.size(); i++) {
            // Each question's correct answer is put into the adapter's map by index, so every one
            // of the five counts toward the score.
            trivia.adapter.selectedAnswers.put(i, trivia.questions.get(i).correctAnswer);
        }
        // The map is filled directly rather than by taps, so refreshSubmitState is called before
        // submit is clicked.
        trivia.refreshSubmitState();
        trivia.submitButton.performClick();
        assertTrue(trivia.scoreTextView.getText().toString().contains("5/5"));
        TriviaActivity again = Robolectric.buildActivity(TriviaActivity.class).setup().get();
        // A second trivia screen for the same free user, after a scored round, finishes at once.
        assertTrue(again.isFinishing());
    }

    /**
     * Clicks the card at index 1, idles the main looper so its dialog is shown, and returns the
     * latest dialog. The callers use that dialog's positive and negative buttons.
     */
    private static AlertDialog tapAnimation(AnimationsActivity animations) {
        ((View) animations.cards.get(1).container).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void animationsFreeUserPreviewsOrReachesUpgrade() {
        AnimationsActivity animations = Robolectric.buildActivity(AnimationsActivity.class).setup().get();
        tapAnimation(animations).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // For a free user, the positive button opens a MessageActivity.
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapAnimation(animations).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // For a free user, the negative button leads to UpgradeActivity.
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void animationsSubscriberSelectsTheTransition() {
        AppState.connected = true;
        AnimationsActivity animations = Robolectric.buildActivity(AnimationsActivity.class).setup().get();
        tapAnimation(animations).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        String key = animations.getAnimations().get(1).key;
        // Choosing the transition writes its key both to AppState and to the stored preferences.
        assertEquals(key, AppState.transitionKey);
        assertEquals(key, new AppPreferences(animations).getAnimation());
        // The next start takes the stored transition back.
        AppState.transitionKey = "";
        Robolectric.buildActivity(FrontActivity.class).setup();
        waitFor(() -> key.equals(AppState.transitionKey));
    }

    @Test
    public void triviaSubscriberPlaysAgain() {
        AppState.connected = true;
        TriviaActivity trivia = Robolectric.buildActivity(TriviaActivity.class).setup().get();
        // Submit is enabled without any answers, because the test only needs a finished round that
        // shows the try-again button.
        trivia.submitButton.setEnabled(true);
        trivia.submitButton.performClick();
        trivia.tryAgainButton.performClick();
        ShadowLooper.idleMainLooper();
        TriviaActivity again = Robolectric.buildActivity(TriviaActivity.class).setup().get();
        // For a subscriber, trying again leaves the next trivia screen open instead of finishing
        // it.
        assertFalse(again.isFinishing());
    }

    @Test
    public void settingsSearchForASubscriberShowsItsNote() {
        AppState.connected = true;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                params(SettingsActivity.class, "SETTINGS")).setup().get();
        settings.binding.searchSetting.performClick();
        ShadowLooper.idleMainLooper();
        // For a subscriber, the search row opens a MessageActivity, and the manual activation row
        // is hidden.
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, settings.binding.activateManuallySetting.getVisibility());
    }

    /** The intent that starts cls from its launcher entry (MAIN, LAUNCHER in the manifest). */
    public static Intent launcherEntry(Class<?> cls) {
        // Only MAIN and LAUNCHER activities of this app's own package are queried. The match is on
        // the fully qualified class name, and an AssertionError is thrown when the class has no
        // launcher entry.
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(cls.getName())) return new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        throw new AssertionError("no launcher entry for " + cls.getName());
    }

    @Test
    public void testPageLoadsItsBundledPage() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class, launcherEntry(TestActivity.class)).setup().get();
        // The web view's last loaded URL is the page bundled under assets.
        assertEquals("file:///android_asset/public/index.html", shadowOf(test.b.webView).getLastLoadedUrl());
    }

    @Test
    public void settingsSearchSendsAFreeUserToUpgrade() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                params(SettingsActivity.class, "SETTINGS")).setup().get();
        settings.binding.searchSetting.performClick();
        // For a free user, the same search row goes to UpgradeActivity instead, with no looper
        // idling needed before the check.
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesABadEmailAndSendsAValidForm() throws Exception {
        String chat = ChatApi.start();
        // Feedback is posted to the chat URL, so that URL is pointed at the completion URL of the
        // ChatApi just started.
        AppConfig.setChatUrl(ChatApi.completionUrl());
        try {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            feedback.binding.emailTxt.setText("not-an-address");
            feedback.binding.contentTxt.setText("The list is out of date.");
            feedback.binding.sendBtn.performClick();
            // An address without a valid form sets an error on the email field.
            assertNotNull(feedback.binding.emailTxt.getError());
            feedback.binding.emailTxt.setText("reader@example.org");
            feedback.binding.sendBtn.performClick();
            // Sending runs off the main thread, so the test polls until ChatApi has recorded
            // something.
            waitFor(() -> !ChatApi.feedback().isEmpty());
            // Exactly one entry shows that the refused first attempt posted nothing.
            assertEquals(1, ChatApi.feedback().size());
        } finally {
            // The finally block stops ChatApi even when an assertion fails.
            ChatApi.stop();
        }
    }

    @Test
    public void crashScreenCopiesDetailsAndRestarts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultErrorActivity.class);
        // The screen reads its config and stack trace from these extras. The restart target is
        // FrontActivity.
        intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().restartActivity(FrontActivity.class).get());
        intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom");
        DefaultErrorActivity error = Robolectric.buildActivity(DefaultErrorActivity.class, intent).setup().get();
        error.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        // The details dialog's neutral button copies the trace to the clipboard, which is then
        // checked for the exception text.
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) error.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("boom"));
        // Restart and close end the process (System.exit), so only their listener is checked.
        assertTrue(shadowOf((View) error.findViewById(R.id.customactivityoncrash_error_activity_restart_button))
                .getOnClickListener() instanceof app.click.ActivityClickListener);
    }
}
