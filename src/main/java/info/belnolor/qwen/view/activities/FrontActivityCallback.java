package info.belnolor.qwen.view.activities;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public final class FrontActivityCallback extends DialogLifecycleCallback {
    public final FrontActivity activity;
    public FrontActivityCallback(FrontActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(BaseDialog dialog) {
        super.onDismiss((com.kongzue.dialogx.dialogs.BottomDialog) dialog);
        activity.continueAfterDialog();
    }
}
