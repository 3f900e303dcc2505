package actions

import android.view.View
import app.ui.listeners.ToolbarActionListener
import info.belnolor.qwen.view.activities.UpgradeActivity

/**
 * The upgrade screen's click listener for its second upgrade button; the int picks the case.
 * 5: buys the full edition, as the first upgrade button does.
 */
class ActivityClickListener(private val type: Int, private val activity: UpgradeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            5 -> ToolbarActionListener(6, activity).onClick(view)
        }
    }
}
