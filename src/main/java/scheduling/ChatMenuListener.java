/*
 * Maps a tapped row of the chat options sheet to a ChatActivity action by its index. The last row
 * is found from the size of the shared option list and only dismisses the sheet.
 */
package scheduling;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FeedbackActivity;
import kotlin.jvm.internal.Ref;

/**
 * The chat screen's options sheet for connected users: change model, rename, delete the
 * conversation, report content (the feedback screen) and, last, close.
 */
public final class ChatMenuListener implements OnMenuItemClickListener<BottomMenu> {
    public final Ref.ObjectRef<List<String>> options;
    public final ChatActivity activity;

    public ChatMenuListener(Ref.ObjectRef<List<String>> options, ChatActivity activity) {
        this.options = options;
        this.activity = activity;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        // Checked before the fixed indexes. The list is read through the ref at tap time, so with
        // five options index 4 closes and indexes 0 to 3 pick an action.
        if (index == options.element.size() - 1) {
            menu.dismiss();
        } else if (index == 0) {
            activity.showModelDialog();
        } else if (index == 1) {
            activity.showRenameDialog();
        } else if (index == 2) {
            activity.showDeleteDialog();
        } else if (index == 3) {
            activity.openActivity(FeedbackActivity.class, new ArrayList<>());
        }
        // Returns true for every row; the close row dismisses the sheet itself.
        return true;
    }
}
