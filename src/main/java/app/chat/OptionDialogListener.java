/*
 * Handles taps in two bottom menus, picked by variant. Variant 0 serves a note's menu and expects
 * primary to be a BaseActivity and secondary the NoteItem. Any other value serves the chat
 * screen's options menu and expects primary to be a Kotlin ObjectRef holding the option list, with
 * secondary the ChatActivity. The fields are cast in onClick, so arguments that don't match the
 * variant fail there with ClassCastException.
 */
package app.chat;

import app.content2.BaseActivity;
import data.NoteItem;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FeedbackActivity;

import java.util.ArrayList;

public final class OptionDialogListener implements OnMenuItemClickListener<com.kongzue.dialogx.dialogs.BottomMenu> {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public OptionDialogListener(Object primary, int variant, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomMenu entry, CharSequence charSequence, int i) {
        int currentVariant = this.variant;
        Object second = this.secondary;
        Object first = this.primary;
        // The tapped row index i decides the action; both branches return true.
        switch (currentVariant) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) first;
                NoteItem noteItem = (NoteItem) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "$a");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(noteItem, "$note");
                // Note rows: 0 copies the text, 1 edits this note, and 2 opens the editor with no
                // note but the same text. Any other index closes the menu.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            entry.dismiss();
                        } else {
                            baseActivity.openNoteEditor(null, noteItem.text);
                        }
                    } else {
                        baseActivity.openNoteEditor(noteItem, noteItem.text);
                    }
                } else {
                    AppUtils.copyText(baseActivity, noteItem.text);
                }
                return true;
            // Every variant other than 0 lands here.
            default:
                kotlin.jvm.internal.Ref.ObjectRef ref = (kotlin.jvm.internal.Ref.ObjectRef) first;
                ChatActivity chatActivity = (ChatActivity) second;
                int resultCode = ChatActivity.DEFAULT_RESULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ref, "$options");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatActivity, "this$0");
                // The last row always closes the menu and is tested first, so it wins over the
                // numbered actions. With seven options, index 6 dismisses and 0 to 5 run their
                // actions; with four options, index 3 dismisses instead of renaming. Indexes above
                // 5 that are not last do nothing.
                if (i == ((java.util.List) ref.element).size() - 1) {
                    entry.dismiss();
                } else if (i == 0) {
                    chatActivity.showModelDialog();
                } else if (i == 1) {
                    chatActivity.showUsageBottomSheet();
                } else if (i == 2) {
                    chatActivity.showTokenUsage();
                } else if (i == 3) {
                    chatActivity.showRenameDialog();
                } else if (i == 4) {
                    chatActivity.showDeleteDialog();
                } else if (i == 5) {
                    chatActivity.openActivity(FeedbackActivity.class, new ArrayList<>());
                }
                return true;
        }
    }
}
