package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.ChatActivity;
import app.chat.AppUtils;
import model.AiMessage;
import model.ChatAuthor;

public final class ChatMessageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatActivity activity;
    public final AiMessage message;

    public ChatMessageMenuListener(ChatActivity activity, AiMessage message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Returns true for copy, delete, regenerate and edit, even when regenerate or edit is refused,
     * and false for any other item.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int i = ChatActivity.DEFAULT_RESULT_CODE;
        ChatActivity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        AiMessage message2 = this.message;
        Intrinsics.checkNotNullParameter(message2, "$message");
        int itemId = item.getItemId();
        boolean z = true;
        if (itemId == R.id.action_copy) {
            activity2.copyToClipboard(message2.content);
        } else if (itemId == R.id.action_delete) {
            activity2.deleteMessage(message2);
        } else {
            ChatAuthor author = message2.author;
            if (itemId == R.id.action_regenerate) {
                // Only messages from the AI author can be regenerated; any other message is
                // ignored without a message.
                if (Intrinsics.areEqual(author.id, activity2.aiAuthor.id)) {
                    activity2.regenerateResponse();
                }
            } else if (itemId == R.id.action_edit) {
                // Only the user's own messages can be edited; any other message gets a toast
                // instead.
                if (Intrinsics.areEqual(author.id, activity2.userAuthor.id)) {
                    activity2.editMessage(message2);
                } else {
                    AppUtils.showToast(activity2, activity2.getString(R.string.this_is_a_response_you_can_only_edit_your_own_messages));
                }
            } else {
                z = false;
            }
        }
        return z;
    }
}
