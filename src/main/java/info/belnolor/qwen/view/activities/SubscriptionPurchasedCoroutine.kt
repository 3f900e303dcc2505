/*
 * Marks a newly bought subscription as active by setting the AppState connected and signedIn flags
 * and storing the pro flag. When the purchase has an order ID, it stores that ID as the purchase
 * token and the purchase time as a string, and mirrors both into AppState. It then refreshes the
 * activity on the main thread.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppState
import billing.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun subscriptionPurchasedCoroutine(activity: FrontActivity, purchaseInfo: PurchaseInfo) {
    val preferences = activity.getAppPreferences()

    AppState.let {
        it.connected = true
        preferences.setProActive(true)
        it.signedIn = true
        // With no order ID, the stored token and time are left unchanged.
        purchaseInfo.orderId?.let {
            preferences.setPurchaseToken(it)
            AppState.language = it
            preferences.setPurchaseTime( purchaseInfo.purchaseTime.toString())
            AppState.backgroundName = purchaseInfo.purchaseTime.toString()


        }

    }
    withContext(Dispatchers.Main) {
        subscriptionPurchasedUiCoroutine(activity) }
}

/** FrontActivity's launch block for a bought subscription: runs subscriptionPurchasedCoroutine. */
fun SubscriptionPurchasedCoroutine(purchaseInfo: PurchaseInfo, activity: FrontActivity): suspend CoroutineScope.() -> Unit =
    { subscriptionPurchasedCoroutine(activity, purchaseInfo) }
