package clicks

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat.AppState
import app.ui.listeners.RestorePurchaseDialogListener
import app.ui.listeners.UpgradeDismissListener
import info.belnolor.qwen.R
import info.belnolor.qwen.view.activities.UpgradeActivity

/**
 * The upgrade screen's click listener for its one-time card; the int picks the case.
 * 5: the card's info icon says which edition this device has and offers to restore purchases
 * (reconnect to the store, which reports what the account owns).
 */
class ViewClickListener(private val type: Int, private val activity: UpgradeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            5 -> {
                var edition = activity.getString(if (AppState.streaming) R.string.full_edition else R.string.free_edition)
                if (AppState.connected) edition += " + " + activity.getString(R.string.unlimited_ai_access)
                AlertDialog.Builder(activity)
                    .setTitle(R.string.what_edition)
                    .setMessage(edition)
                    .setPositiveButton(R.string.restore_purchases, RestorePurchaseDialogListener(activity))
                    .setNegativeButton(R.string.close, UpgradeDismissListener())
                    .show()
            }
        }
    }
}
