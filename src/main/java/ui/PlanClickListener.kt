package ui

import android.view.View
import app.ui.listeners.SubscriptionBottomSheet
import info.belnolor.qwen.view.activities.UpgradeActivity

/**
 * The upgrade screen's click listener for its subscription card; the int picks the case.
 * 5: the card's help icon opens the subscription's info sheet (FAQ, terms, cost).
 */
class PlanClickListener(private val type: Int, private val activity: UpgradeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            5 -> SubscriptionBottomSheet().show(activity.supportFragmentManager, "SubscriptionInfo")
        }
    }
}
