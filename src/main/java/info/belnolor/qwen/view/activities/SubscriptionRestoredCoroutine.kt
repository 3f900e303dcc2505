/*
 * Applies a restored subscription. Only a "monthly" SKU in purchase state 1 counts as active pro.
 * That case sets the connected, signed-in and pro flags, stores the order ID and purchase time
 * when an order ID exists, and updates the title on the main thread. Any other SKU or state clears
 * the three flags and skips the UI update.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState
import billing.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

suspend fun subscriptionRestoredCoroutine(purchaseInfo: PurchaseInfo, activity: FrontActivity) {
    val restoredPro = purchaseInfo.sku == "monthly"
    val isActive = purchaseInfo.purchaseState == 1

    val ONE_MONTH_IN_MILLIS = TimeUnit.DAYS.toMillis(31)
    val currentTime = System.currentTimeMillis()

    val preferences = activity.getAppPreferences()

    if (restoredPro && isActive) {

        AppState.let {
            it.connected = true
            preferences.setProActive(true)
            it.signedIn = true
            purchaseInfo.orderId?.let {
                preferences.setPurchaseToken(it)
                AppState.language = it
                preferences.setPurchaseTime( purchaseInfo.purchaseTime.toString())
                AppState.backgroundName = purchaseInfo.purchaseTime.toString()

            }

        }
        // The title update reads AppState.connected, so it must run after the flags are set.
        withContext(Dispatchers.Main) {
           subscriptionRestoredUiCoroutine(activity) }

    }else{
        // Only the flags are cleared; the stored token and time keep their old values.
        AppState.let {
            it.connected = false
            preferences.setProActive(false)
            it.signedIn = false

        }
    }
}

/** FrontActivity's launch block for a restored subscription: runs subscriptionRestoredCoroutine. */
fun SubscriptionRestoredCoroutine(purchaseInfo: PurchaseInfo, activity: FrontActivity): suspend CoroutineScope.() -> Unit =
    { subscriptionRestoredCoroutine(purchaseInfo, activity) }
