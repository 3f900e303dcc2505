/*
 * Covers two paths of ChatActivity. The options sheet is opened from the menu button and its
 * content-reporting row picked, once as a free user and once as a connected one; both open
 * FeedbackActivity. The second test saves a ChatThread whose history is too long for its model,
 * opens it by "thread_id", sends a short question and reads ChatApi's reply, which describes the
 * conversation it received. ChatApi is started before each test and stopped after, with the chat
 * URL pointed at its completion path.
 */
package info.belnolor.qwen.chat;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.chat.AppConfig;
import app.chat.AppState;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ChatApi;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FeedbackActivity;
import model.AiMessage;
import model.ChatAuthor;
import models.ChatThread;

/** The chat screen's options sheet (its content-reporting row) and context trimming near the limit. */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreTest {
    @Before
    public void start() throws Exception {
        AppConfig.setChatUrl(ChatApi.start() + ChatApi.COMPLETION_PATH);
    }

    /**
     * Both tests set the static connected flag to true, so it is reset before the next test.
     */
    @After
    public void stop() {
        AppState.connected = false;
        ChatApi.stop();
    }

    /** Taps the chat's menu button and picks the sheet's row named [label]. */
    private static void pick(ChatActivity activity, int label) {
        activity.findViewById(R.id.menuImg).performClick();
        // Idling lets DialogX show the sheet and register it among its running dialogs, which
        // newestDialog searches.
        ShadowLooper.idleMainLooper();
        BottomMenu menu = newestDialog(activity, BottomMenu.class);
        // Finds the row by its label text, so the test holds if rows are reordered; a missing
        // label gives -1 and get(-1) throws.
        int row = menu.getMenuList().indexOf(activity.getString(label));
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(row), row);
        // A second idle runs whatever the row's click posted before the caller checks the started
        // activity.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theReportingRowOpensTheFeedbackFormForFreeAndConnectedUsers() throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        pick(activity, R.string.content_reporting_header);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppState.connected = true;
        pick(activity, R.string.content_reporting_header);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the form itself, sending to ChatApi.feedback(), is OtherScreensTest.feedbackRefusesABadEmailAndSendsAValidForm
    }

    @Test
    public void aHistoryOverTheLimitSendsOnlyTheNewestMessagesThatFit() throws Exception {
        // Connected users skip the daily quota, so the send is judged by the model's context limit
        // alone.
        AppState.connected = true;
        ChatAuthor user = new ChatAuthor("1", "me"), ai = new ChatAuthor("2", "AI");
        // 24000 'x' characters; three copies of this far exceed the model's limit, so trimming
        // must drop messages.
        String big = new String(new char[24000]).replace('\0', 'x');
        List<AiMessage> messages = new ArrayList<>();
        messages.add(new AiMessage("Hello", ai, new Date()));
        messages.add(new AiMessage(big, user, new Date()));
        messages.add(new AiMessage(big, ai, new Date()));
        messages.add(new AiMessage(big, user, new Date()));
        // The model id fixes which context limit applies; the thread is saved under id "long" so
        // ChatActivity can load it from the "thread_id" extra.
        ChatThread thread = new ChatThread("long", "Long", null, messages, "qwen/qwen3-8b:free", new Date(), new Date(), 0);
        ChatThread.save(thread);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("thread_id", "long");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        MessageInput input = activity.findViewById(R.id.input);
        input.getInputEditText().setText("and now a short question");
        input.getButton().performClick();
        // Four stored messages plus the question and the reply make six; index 5 is the reply.
        waitFor(() -> activity.currentThread.messages.size() == 6);
        // 16000 tokens for this model: the greeting and the first 6006-token message go, three stay
        String reply = activity.currentThread.messages.get(5).text;
        assertTrue(reply, reply.contains("Message 2 from you in a conversation of 3 messages"));
    }
}
