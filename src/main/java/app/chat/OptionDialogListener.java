package app.chat;

import app.content2.BaseActivity;
import data.NoteItem;
import h8.n_2;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FeedbackActivity;

import java.util.ArrayList;

/**
 * Serves two dialogs. Variant 0 handles note options and any other value handles chat options. The
 * types of primary and secondary depend on the variant.
 */
public final class OptionDialogListener implements n_2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public OptionDialogListener(Object primary, int variant, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean e(CharSequence charSequence, f8.l_2 entry, int i) {
        int currentVariant = this.variant;
        Object second = this.secondary;
        Object first = this.primary;
        switch (currentVariant) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) first;
                NoteItem noteItem = (NoteItem) second;
                dd.j_2.f(baseActivity, "$a");
                dd.j_2.f(noteItem, "$note");
                // Note rows: 0 copies the text, 1 edits this note, and 2 opens the editor with no
                // note but the same text. Any other index calls entry.O().
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            entry.O();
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
            default:
                dd.v_2 ref = (dd.v_2) first;
                ChatActivity chatActivity = (ChatActivity) second;
                int resultCode = ChatActivity.DEFAULT_RESULT_CODE;
                dd.j_2.f(ref, "$options");
                dd.j_2.f(chatActivity, "this$0");
                // The last index is tested before the fixed indexes 0 to 5. Those actions work
                // only while they are not the last entry.
                if (i == ((ArrayList) ref.f).size() - 1) {
                    entry.O();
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
                // Returns true for every index.
                return true;
        }
    }
}
