package rating;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.TextEditorActivity;
import kotlin.Unit;
import functions.Consumer;

/**
 * One listener for several of the app's dialog buttons; the int picks the case. Case 2: "Save" in
 * the text editor's unsaved-changes prompt. A document with a uri is saved and the action runs at
 * once; otherwise the action waits in pendingAction until "save as" has written the new document.
 */
public final class SaveDialogListener implements DialogInterface.OnClickListener {
    public final TextEditorActivity activity;
    public final int type;
    public final Consumer<Unit> action;

    public SaveDialogListener(TextEditorActivity activity, int type, Consumer<Unit> action) {
        this.activity = activity;
        this.type = type;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 2:
                if (activity.currentUri != null) {
                    activity.saveToUri(activity.currentUri);
                    action.invoke();
                } else {
                    activity.pendingAction = action;
                    activity.openSaveAsDialog();
                }
                return;
            default:
                return;
        }
    }
}
