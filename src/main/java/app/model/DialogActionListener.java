package app.model;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The OK button of BaseActivity's message dialog (custom_dialog): runs the dialog's action, then
 * closes the dialog.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Function0<Unit> action;
    public final int kind;
    public final CustomDialog dialog;

    public DialogActionListener(Function0<Unit> action, int kind, CustomDialog dialog) {
        this.action = action;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
