/*
 * Appends one chat message to the activity's shared messages list and brings it into view, and is
 * meant to be posted to the UI thread through runOnUiThread. The list is created on first use. The
 * adapter is then told to redraw, and the recycler view scrolls using the adapter's item count. It
 * reads the activity's messages, chatAdapter and binding, so the adapter and binding must be set
 * before it runs.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ChatAdapter;
import app.data.ChatMessage;
import databinding.generated.AIBinding;
import info.belnolor.qwen.view.activities.AIActivity;

import java.util.ArrayList;

public final class AddMessageRunnable implements Runnable {
    
    public final AIActivity activity;
    public final String text;
    public final String sender;
    
    public AddMessageRunnable(AIActivity activity, String text, String sender) {
        this.activity = activity;
        this.text = text;
        this.sender = sender;
    }
    
    @Override
    public final void run() {
        AIActivity activity = this.activity;
        String text = this.text;
        String sender = this.sender;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        
        // Lazy creation means the first message ever sent can arrive before the activity has built
        // its list.
        if (activity.messages == null) {
            activity.messages = new ArrayList<>();
        }
        ArrayList arrayList = activity.messages;
        kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
        arrayList.add(new ChatMessage(text, sender));
        
        RecyclerView.Adapter recyclerAdapter = activity.chatAdapter;
        kotlin.jvm.internal.Intrinsics.checkNotNull(recyclerAdapter);
        // notifyDataSetChanged redraws every row, not only the appended one.
        recyclerAdapter.notifyDataSetChanged();
        
        // If the binding was never set this throws, but the message has already been added and the
        // adapter notified by then.
        AIBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ChatAdapter adapter = activity.chatAdapter;
        kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
        int size = adapter.items.size();
        binding.recyclerView.smoothScrollToPosition(size);
    }
}
