/*
 * Runs ChatActivity as a free user against ChatApi on this machine, with usage data deleted before
 * each test so every test starts with a full daily quota of ten messages. Typing and sending go
 * through the ChatKit MessageInput, and message rows are found in the MessagesList by their exact
 * text after a forced layout. Dialogs are reached through latest, positive and edit from
 * ChatThreadsTest. The tests cover a send and its reply, the quota refusal, a failing request, the
 * long-press and options menus, subscriber sends, and the usage label's colour.
 */
package info.belnolor.qwen.chat;

import static info.belnolor.qwen.Screens.waitFor;
import static info.belnolor.qwen.chat.ChatThreadsTest.edit;
import static info.belnolor.qwen.chat.ChatThreadsTest.latest;
import static info.belnolor.qwen.chat.ChatThreadsTest.positive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.chat.AppConfig;
import app.chat.AppState;
import app.chat.UsageLimiter;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ChatApi;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import io.paperdb.Paper;
import models.ChatThread;

/** C2 and C3: the chat screen with the chat API stand-in answering; a free user's daily quota. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * Kept so tests can pause and resume the screen, which is when the thread is saved or the
     * usage label redrawn.
     */
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;

    @Before
    public void start() throws Exception {
        Paper.book().delete("user_usage_data");
        // Free user; tests that need a subscriber set connected to true and back to false
        // themselves.
        AppState.connected = false;
        AppConfig.setChatUrl(ChatApi.start() + ChatApi.COMPLETION_PATH);
        controller = Robolectric.buildActivity(ChatActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        ChatApi.stop();
    }

    private void send(String text) {
        MessageInput input = activity.findViewById(R.id.input);
        input.getInputEditText().setText(text);
        input.getButton().performClick();
        // Idling runs what the click posted, so a refusal dialog or an ignored second send is
        // visible at once; the reply itself arrives later.
        ShadowLooper.idleMainLooper();
    }

    private void sendAndWait(String text) throws InterruptedException {
        int before = activity.currentThread.messages.size();
        send(text);
        // The question and its reply add two messages, e.g. 1 greeting becomes 3.
        waitFor(() -> activity.currentThread.messages.size() == before + 2);
    }

    private View row(String text) {
        MessagesList list = activity.findViewById(R.id.messagesList);
        list.measure(1000, 4000);
        // Only rows that fit in the 4000-pixel layout exist as children, so text in a row scrolled
        // past that cannot be found.
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; partial matches
     * do not count.
     */
    static boolean find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (find(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void sendGetsTheReplyAndSpendsTheFreeQuota() throws Exception {
        // A new thread starts with the greeting alone.
        assertEquals(1, activity.currentThread.messages.size());
        sendAndWait("Explain kotlin coroutines");
        // The first question becomes the thread's title.
        assertEquals("Explain kotlin coroutines", activity.currentThread.title);
        assertTrue(activity.currentThread.messages.get(2).text.contains("Explain kotlin coroutines"));
        assertEquals(1, UsageLimiter.loadUsage().messagesSent);
        // Ten allowed less one sent leaves 9, which the label shows.
        assertTrue(((TextView) activity.findViewById(R.id.textViewUsageLimit)).getText().toString().contains("9"));
        // Pausing saves the thread, so the stored title can be read back.
        controller.pause();
        assertEquals("Explain kotlin coroutines", ChatThread.load(activity.currentThread.id).title);
    }

    @Test
    public void theDailyLimitRefusesAndOffersTheUpgrade() {
        UsageLimiter.UsageData used = new UsageLimiter.UsageData();
        used.messagesSent = 10;
        Paper.book().write("user_usage_data", used);
        // With messagesSent at 10 the send is refused before anything is added, so the thread
        // keeps only its greeting.
        send("one more");
        assertEquals(1, activity.currentThread.messages.size());
        assertTrue(find(latest().getWindow().getDecorView(), activity.getString(R.string.daily_limit_reached)));
        positive(latest());
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The more button opens a BottomSheetDialog whose upgrade button leads to the same screen
        // as the limit dialog.
        activity.findViewById(R.id.moreBtn).performClick();
        ShadowLooper.idleMainLooper();
        View sheet = ((com.google.android.material.bottomsheet.BottomSheetDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.buttonUpgrade);
        sheet.performClick();
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestShowsUnableToFetch() throws Exception {
        // A path the server does not serve makes the request fail; the failure still adds a reply
        // row, so sendAndWait sees two new messages.
        AppConfig.setChatUrl(ChatApi.baseUrl() + "missing");
        sendAndWait("hello there");
        assertEquals(activity.getString(R.string.unable_to_fetch), activity.currentThread.messages.get(2).text);
    }

    @Test
    public void messageActionsAndTheChatMenu() throws Exception {
        sendAndWait("first question here");
        row("first question here").performLongClick();
        // Item 2 of the question's long-press menu leads back to three messages only after the
        // wait.
        latest().getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        waitFor(() -> activity.currentThread.messages.size() == 3);

        row("first question here").performLongClick();
        // Item 0 puts the question back in the input and leaves two messages.
        latest().getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        MessageInput input = activity.findViewById(R.id.input);
        assertEquals("first question here", input.getInputEditText().getText().toString());
        assertEquals(2, activity.currentThread.messages.size());

        row(activity.getString(R.string.hello_how_can_i_assist_you_today)).performLongClick();
        // Item 1 on the greeting leaves only one message.
        latest().getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.currentThread.messages.size());

        shadowOf(activity).clickMenuItem(R.id.action_rename_thread);
        edit(latest().getWindow().getDecorView()).setText("Renamed");
        positive(latest());
        shadowOf(activity).clickMenuItem(R.id.action_token_usage);
        assertTrue(((TextView) latest().findViewById(android.R.id.message)).getText().toString().contains("User messages:"));
        shadowOf(activity).clickMenuItem(R.id.action_change_model);
        // As a free user, choosing model row 1 keeps DEFAULT_MODEL and the dialog's positive
        // button opens the upgrade screen instead.
        latest().getListView().performItemClick(null, 1, 1);
        assertEquals(ChatThread.DEFAULT_MODEL, activity.currentThread.modelId);
        positive(latest());
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppState.connected = true;
        shadowOf(activity).clickMenuItem(R.id.action_change_model);
        // As a connected user the same row 1 is applied to the thread.
        latest().getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        AppState.connected = false;
        assertEquals("qwen/qwen3-30b-a3b", activity.currentThread.modelId);
        // row throws unless the greeting is still shown.
        row(activity.getString(R.string.hello_how_can_i_assist_you_today));
        shadowOf(activity).clickMenuItem(R.id.action_delete_thread);
        // Deleting the thread leaves a thread holding only the greeting.
        positive(latest());
        assertEquals(1, activity.currentThread.messages.size());
        // Pausing saves the current thread, so the rename and model choice are read back from
        // storage.
        controller.pause();
        ChatThread stored = ChatThread.load(activity.currentThread.id);
        assertEquals("Renamed", stored.title);
        assertEquals("qwen/qwen3-30b-a3b", stored.modelId);
    }

    @Test
    public void subscribersAreNotCountedAndOneReplyAtATime() throws Exception {
        AppState.connected = true;
        MessageInput input = activity.findViewById(R.id.input);
        input.getInputEditText().setText("first");
        // The second click comes while the first reply is pending and is not sent: its text stays
        // in the input and the thread grows only to 3.
        input.getButton().performClick();
        input.getInputEditText().setText("second");
        input.getButton().performClick();
        assertEquals("second", input.getInputEditText().getText().toString());
        waitFor(() -> activity.currentThread.messages.size() == 3);
        // Subscribers add nothing to the stored message or token counts.
        assertEquals(0, UsageLimiter.loadUsage().messagesSent);
        assertEquals(0, UsageLimiter.loadUsage().tokensConsumed);
        // Reset here as well, since connected is static and no after-method clears it in this
        // class.
        AppState.connected = false;
    }

    @Test
    public void theUsageLabelTurnsRedNearTheLimit() {
        UsageLimiter.UsageData used = new UsageLimiter.UsageData();
        // Eight sent leaves 2 of 10, which turns the label red.
        used.messagesSent = 8;
        Paper.book().write("user_usage_data", used);
        // The usage was written after the screen was set up, so pausing and resuming makes it
        // reread the stored count.
        controller.pause().resume();
        TextView label = activity.findViewById(R.id.textViewUsageLimit);
        assertTrue(label.getText().toString().contains("2"));
        assertEquals(activity.getColor(android.R.color.holo_red_light), label.getCurrentTextColor());
    }
}
