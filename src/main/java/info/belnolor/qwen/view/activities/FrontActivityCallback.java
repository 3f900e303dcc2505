/*
 * Bottom-dialog lifecycle callback: once the library's own dismiss handling has run, it tells the
 * owning FrontActivity to carry on through continueAfterDialog.
 */
package info.belnolor.qwen.view.activities;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public final class FrontActivityCallback extends DialogLifecycleCallback<BottomDialog> {
    public final FrontActivity activity;
    public FrontActivityCallback(FrontActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(BottomDialog dialog) {
        super.onDismiss(dialog);
        activity.continueAfterDialog();
    }
}
