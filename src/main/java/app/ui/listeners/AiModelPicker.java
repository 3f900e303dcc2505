/*
 * Handles a tap in a bottom menu of assistant models for one channel. Any entry but the last opens
 * AIActivity with the channel key and the model string, while the last entry is handled
 * separately. The tapped index is checked against the passed assistants list but the model is read
 * from AppConfig.aiAssistants at that same index, so the index must also be valid there.
 */
package app.ui.listeners;

import app.chat.AppConfig;
import app.content2.BaseActivity;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import info.belnolor.qwen.view.activities.AIActivity;
import info.belnolor.qwen.view.activities.FrontActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AiModelPicker implements OnMenuItemClickListener<com.kongzue.dialogx.dialogs.BottomMenu> {
    /**
     * Only its size is read, to tell whether the tap hit the last entry.
     */
    public final ArrayList assistants;
    public final FrontActivity activity;
    public final BaseActivity.Channel channel;
    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomMenu menuEntry, CharSequence charSequence, int index) {
        int flag = FrontActivity.DEFAULT_FLAG;
        ArrayList assistants = this.assistants;
        Intrinsics.checkNotNullParameter(assistants, "$assistants");
        FrontActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseActivity.Channel channel = this.channel;
        Intrinsics.checkNotNullParameter(channel, "$channel");
        // the last entry closes the menu without opening a chat
        if (index!=assistants.size()-1) {
            // The screen gets two arguments in this order: the channel key, then the model. For
            // example, with aiAssistants [a, b, c] and index 1, it receives [channel.key, b].
            String[] elements = new String[2];
            Object assistant = AppConfig.aiAssistants.get(index);
            Intrinsics.checkNotNullExpressionValue(assistant, "Ch.aiAssistants[index]");
            String model = (String) assistant;
            elements[0] = channel.key;
            elements[1] = model;
            this$0.openActivity(AIActivity.class, kotlin.collections.CollectionsKt.arrayListOf(elements));
        } else {
            menuEntry.dismiss();
        }
        return true;
    }
    public AiModelPicker(ArrayList assistants, FrontActivity activity, BaseActivity.Channel channel) {
        super();
        this.assistants = assistants;
        this.activity = activity;
        this.channel = channel;
    }
}
