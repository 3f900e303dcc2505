package common

import app.chat.AppUpdateHelper
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** The in-app update helper under the name the message screen uses: AppUpdateHelper. */
typealias InAppUpdater = AppUpdateHelper

/**
 * Listens to the update check: when the store holds a newer version that may be installed in the
 * background, the flexible update starts (UpdateStateListener completes it once downloaded).
 */
class UpdateTaskListener(private val updater: AppUpdateHelper) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            updater.billing.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, updater.activity, UPDATE_REQUEST_CODE)
        }
    }

    companion object {
        /** Request code of the update flow's result. */
        const val UPDATE_REQUEST_CODE = 1101
    }
}
