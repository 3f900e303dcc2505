/*
 * Runs when the activation wait dialog closes. It builds the success title, the thanks text and
 * the restart label from string resources, hands them to the upgrade screen's result dialog with
 * AppState.transitionKey and a thanks image, and then finishes that screen.
 */
package app.ui.listeners;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import app.chat.AppState;
import strings.StringResolver;

public final class ActivationSuccessCallback extends com.kongzue.dialogx.interfaces.DialogLifecycleCallback<com.kongzue.dialogx.dialogs.WaitDialog> {
    public final UpgradeActivity activity;

    public ActivationSuccessCallback(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(com.kongzue.dialogx.dialogs.WaitDialog event) {
        String title = this.activity.getString(R.string.full_version_activated);
        // StringResolver.getCheckedString gets the title just loaded together with the thanks
        // resource id, and its result becomes the dialog body.
        String message = StringResolver.getCheckedString(title, "getString(R.string.full_version_activated)", this.activity,
                R.string.thanks_after_activation, "getString(R.string.thanks_after_activation)");
        String restart = this.activity.getString(R.string.restart);
        this.activity.showResultDialog("SUCCESS", "RESTART", title, message, restart, "", AppState.transitionKey, R.drawable.thanks_128);
        this.activity.finish();
    }
}
