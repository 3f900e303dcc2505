/*
 * Adapts a Kotlin function to the dialog lifecycle: when a WaitDialog is dismissed, that dialog is
 * passed to the wrapped function and its Unit result is ignored.
 */
package app.content2;

import kotlin.Unit;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.dialogs.WaitDialog;
import kotlin.jvm.functions.Function1;

public final class CompletionCallback extends DialogLifecycleCallback<WaitDialog> {
    public final Function1<WaitDialog, Unit> callback;

    public CompletionCallback(Function1<? super WaitDialog, Unit> callback) {
        // The unchecked cast only narrows the wildcard type so invoke accepts a WaitDialog; it
        // does nothing at runtime.
        this.callback = (Function1<WaitDialog, Unit>) callback;
    }

    @Override
    public final void onDismiss(WaitDialog event) {
        WaitDialog dialog = (WaitDialog) event;
        callback.invoke(dialog);
    }
}
