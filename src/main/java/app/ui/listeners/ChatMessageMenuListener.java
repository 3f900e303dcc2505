/*
 * Acts on a choice from a chat message's popup menu by calling the matching ChatActivity method
 * for the message the listener was built with. Copy and delete work on any message. Regenerate
 * runs only when the message's author id matches the AI author. Edit runs only for the user's own
 * messages; on any other message a toast explains the limit.
 */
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

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int i = ChatActivity.DEFAULT_RESULT_CODE;
        ChatActivity hostActivity = this.activity;
        // checkNotNullParameter throws if the captured activity or message is null, so both
        // constructor arguments must be non-null.
        Intrinsics.checkNotNullParameter(hostActivity, "this$0");
        AiMessage tappedMessage = this.message;
        Intrinsics.checkNotNullParameter(tappedMessage, "$message");
        int itemId = item.getItemId();
        boolean z = true;
        if (itemId == R.id.action_copy) {
            hostActivity.copyToClipboard(tappedMessage.content);
        } else if (itemId == R.id.action_delete) {
            hostActivity.deleteMessage(tappedMessage);
        } else {
            ChatAuthor author = tappedMessage.author;
            if (itemId == R.id.action_regenerate) {
                // Author ids are compared with the null-safe Intrinsics.areEqual. A regenerate tap
                // on a user message does nothing but still reports the click as handled.
                if (Intrinsics.areEqual(author.id, hostActivity.aiAuthor.id)) {
                    hostActivity.regenerateResponse();
                }
            } else if (itemId == R.id.action_edit) {
                if (Intrinsics.areEqual(author.id, hostActivity.userAuthor.id)) {
                    hostActivity.editMessage(tappedMessage);
                } else {
                    AppUtils.showToast(hostActivity, hostActivity.getString(R.string.this_is_a_response_you_can_only_edit_your_own_messages));
                }
            } else {
                // Only unknown item ids return false, which tells PopupMenu the click was not
                // consumed.
                z = false;
            }
        }
        return z;
    }
}
