/*
 * A Runnable that finishes UI work on a host activity with a serializable payload, with the branch
 * chosen by a type code. Type 0 inserts an AI reply at the start of the chat message list and
 * refreshes the usage label. Any other type hands a string to the page's WebView script. The
 * payload's runtime class must match the branch: AiMessage for 0 and String otherwise.
 */
package app.ui.listeners;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.PageActivity;

import app.content2.BaseActivity;
import databinding.generated.PageBinding;
import kotlin.jvm.internal.Intrinsics;
import model.AiMessage;
import format.MessageFormatter;

public final class DeferredActionTask implements Runnable {
    public final int type;

    public final BaseActivity activity;

    /**
     * Holds an AiMessage for type 0 and a String for any other type; run casts it without
     * checking.
     */
    public final java.io.Serializable payload;

    public DeferredActionTask(BaseActivity baseActivity, java.io.Serializable serializable, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        java.io.Serializable serializable = this.payload;
        switch (this.type) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.activity;
                AiMessage aiMessage = (AiMessage) serializable;
                MessagesListAdapter<AiMessage> adapter = chatActivity.messagesAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                    throw null;
                }
                // The true argument asks the list to scroll to the new message; the usage label is
                // refreshed after it is shown.
                adapter.addToStart(aiMessage, true);
                chatActivity.updateUsageLabel();
                return;
            default:
                PageActivity pageActivity = (PageActivity) this.activity;
                String str = (String) serializable;
                PageBinding pageBinding = pageActivity.binding;
                if (pageBinding != null) {
                    // The payload is placed between double quotes as a script string literal, so
                    // abc becomes handleFileContent("abc"); and no result callback is registered.
                    pageBinding.webView.evaluateJavascript(MessageFormatter.concat("handleFileContent(\"", str, "\");"), null);
                    return;
                } else {
                    // Reached when the page binding was never assigned; the helper throws.
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
        }
    }
}
