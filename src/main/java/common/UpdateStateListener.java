/*
 * Reacts to install state changes of an in-app update. When a state with status 11 arrives, it
 * calls completeUpdate on the manager held by its AppUpdateHelper, the same one getUpdateManager
 * returns; every other status is ignored.
 */
package common;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.chat.AppUpdateHelper;

/** Completes a downloaded in-app update once the store reports it downloaded. */
public final class UpdateStateListener implements InstallStateUpdatedListener {

    public final AppUpdateHelper helper;

    public UpdateStateListener(AppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onStateUpdate(InstallState event) {
        AppUpdateHelper helper = this.helper;
        // getClass() throws NullPointerException here if the helper is null, before the status is
        // read.
        helper.getClass();
        if (event.installStatus() == 11) {
            helper.billing.completeUpdate();
        }
    }
}
