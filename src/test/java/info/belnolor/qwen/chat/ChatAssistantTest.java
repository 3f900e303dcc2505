/*
 * Opens AIActivity for one assistant slot under Robolectric and checks what that slot shows and
 * does. The slot index picks both the name sent in "_PARAMS" and the expected hint from
 * AppConfig.generatePrefix. Each slot seeds a history that appears asynchronously, so tests wait
 * on messages.size() before acting. Sent messages are answered by ChatApi running on this machine,
 * and both replies and deletions are checked a second time in AppPreferences, where they land
 * later. The last test reaches the screen the way a user does, through FrontActivity's Chat card
 * and its DialogX BottomMenu.
 */
package info.belnolor.qwen.chat;

import static info.belnolor.qwen.Screens.newestDialog;
import static info.belnolor.qwen.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.adapter.ChatAdapter;
import app.content2.BaseActivity;
import com.kongzue.dialogx.dialogs.BottomMenu;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.R;
import info.belnolor.qwen.standin.ChatApi;
import info.belnolor.qwen.view.activities.AIActivity;
import io.paperdb.Paper;

/** C4: an assistant slot: its hint, its seeded history, send and reply, the message menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatAssistantTest {
    @After
    public void stop() {
        // Runs after every test, including the menu and picker tests that never start ChatApi.
        ChatApi.stop();
    }

    /**
     * The slot is an index into AppConfig.aiAssistants; open(1) sends the list ["AI",
     * aiAssistants.get(1)].
     */
    private static AIActivity open(int slot) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIActivity.class)
                .putStringArrayListExtra("_PARAMS", new ArrayList<>(Arrays.asList("AI", AppConfig.aiAssistants.get(slot))));
        return Robolectric.buildActivity(AIActivity.class, intent).setup().get();
    }

    private static MenuItem menuItem(AIActivity activity, int position, int id) {
        RecyclerView list = activity.binding.recyclerView;
        // Robolectric lays out nothing on its own, and findViewHolderForAdapterPosition finds only
        // holders bound by a layout pass, so the list is measured and laid out at a fixed 1000 by
        // 4000 first.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        ChatAdapter.ChatViewHolder holder = (ChatAdapter.ChatViewHolder) list.findViewHolderForAdapterPosition(position);
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // Builds the menu the way a long press would, by asking the holder to fill a
        // ContextMenuBuilder, so the returned item can be passed to onContextItemSelected.
        holder.onCreateContextMenu(menu, holder.itemView, null);
        return menu.findItem(id);
    }

    @Test
    public void aSlotSendsAndShowsTheReply() throws Exception {
        // A free user with no usage recorded, so the daily quota cannot refuse the send.
        AppState.connected = false;
        Paper.book().delete("user_usage_data");
        AppConfig.setChatUrl(ChatApi.start() + ChatApi.COMPLETION_PATH);
        AIActivity activity = open(1);
        assertEquals(AppConfig.generatePrefix.get(1), activity.binding.messageEditText.getHint().toString());
        // Slot 1 seeds two messages; the wait keeps the reply check below from counting them as
        // new.
        waitFor(() -> activity.messages.size() == 2);

        activity.binding.messageEditText.setText("Review my function please");
        activity.binding.sendButton.performClick();
        assertEquals("", activity.binding.messageEditText.getText().toString());
        // Seeded two plus the question and the reply make four; ChatApi's reply quotes the
        // question, which identifies index 3 as the reply.
        waitFor(() -> activity.messages.size() == 4 && activity.messages.get(3).getText().contains("Review my function please"));
        assertEquals("bot", activity.messages.get(3).getSender());
        // Slot 1's history is stored as the second model's messages, while slot 0 uses the first
        // model's, as the delete test shows.
        waitFor(() -> new AppPreferences(activity).getSecondModelMessages().size() == 4);
    }

    @Test
    public void theMessageMenuCopiesSharesAndDeletes() throws Exception {
        AIActivity activity = open(0);
        // Slot 0 seeds four messages.
        waitFor(() -> activity.messages.size() == 4);
        String first = activity.messages.get(0).getText();

        assertTrue(activity.onContextItemSelected(menuItem(activity, 0, R.id.copy)));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.onContextItemSelected(menuItem(activity, 0, R.id.share));
        // Share starts a chooser whose EXTRA_INTENT carries the text as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(first, shared.getStringExtra(Intent.EXTRA_TEXT));

        activity.onContextItemSelected(menuItem(activity, 0, R.id.delete));
        // Delete removes message 0 at once, 4 to 3; the stored copy follows later.
        assertEquals(3, activity.messages.size());
        waitFor(() -> new AppPreferences(activity).getFirstModelMessages().size() == 3);
    }

    /** The Chat card's assistant menu: Close opens nothing and closes the menu; a slot opens its chat. */
    @Test
    public void thePickerOpensTheChosenSlotAndCloseOpensNothing() throws Exception {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        for (BaseActivity.CardHolder card : front.getCards())
            if (card.title.getText().toString().equals(front.getString(R.string.chat))) card.container.performClick();
        BottomMenu menu = newestDialog(front, BottomMenu.class);
        // Close is the last row of the picker.
        int close = menu.getMenuList().size() - 1;
        // DialogX rows are not clicked as views here; the listener is called directly with the
        // row's item and index.
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(close), close);
        assertEquals(null, shadowOf(front).getNextStartedActivity());
        // Close dismisses the menu asynchronously, so the same menu object is reused for the next
        // pick only once it has closed.
        waitFor(() -> !menu.isShow());
        // Row 2 opens slot 2, whose seeded greeting begins "Hi Lu!".
        menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(2), 2);
        Intent intent = shadowOf(front).getNextStartedActivity();
        AIActivity activity = Robolectric.buildActivity(AIActivity.class, intent).setup().get();
        assertEquals(AppConfig.generatePrefix.get(2), activity.binding.messageEditText.getHint().toString());
        waitFor(() -> activity.messages.size() == 2 && activity.messages.get(0).getText().startsWith("Hi Lu!"));
    }
}
