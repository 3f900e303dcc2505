/*
 * Handles a restored one-time product. It records the SKU in memory, in preferences and in
 * AppState, and keeps one text summary per SKU in preferences. For the full_edition SKU only, it
 * sets the stored edition and the streaming flag from the purchase state, then updates the
 * activity on the main thread. The factory at the end wraps the suspend function as a launch
 * block.
 */
package info.belnolor.qwen.view.activities

import app.chat.AppPreferences
import app.chat.AppState
import billing.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar

suspend fun productRestoredCoroutine(activity: FrontActivity, purchaseInfo: PurchaseInfo) {
    val sku = purchaseInfo.sku
    // Track the SKU in memory
    if (!activity.purchasedSkus.contains(sku)) {
        // The contains check keeps a repeated restore from adding the same SKU twice.
        activity.purchasedSkus.add(sku)
    }
    // Persist to appPrefs
    val prefs = AppPreferences(activity)
    prefs.purchasedSkus = activity.purchasedSkus

    AppState.history = activity.purchasedSkus

    // Build a timestamped summary
    val calendar = Calendar.getInstance().apply { timeInMillis = purchaseInfo.purchaseTime }
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    val second = calendar.get(Calendar.SECOND)
    // Uses the device's default locale and time zone, so a restore at midnight UTC can show
    // another day.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val formattedTime = dateFormat.format(calendar.time)
    val summary = "SKU: $sku\n" +
            "PURCHASE TIME: $formattedTime\n" +
            "PURCHASE STATE: ${purchaseInfo.purchaseState}\n" +
            "ORDER ID: ${purchaseInfo.orderId}\n" +
            "------------------------------\n\n"

    // Load, update or append for this SKU
    var existing: List<String> = ArrayList()
    if (!AppPreferences(activity).skuSummaries.isNullOrEmpty()) {
        existing = AppPreferences(activity).skuSummaries!!
    }
    // An entry that starts with "SKU: " plus this SKU is swapped for the fresh summary, keeping
    // its position in the list.
    val updated = existing.map { if (it.startsWith("SKU: $sku")) summary else it }.toMutableList()
    // If nothing was swapped, the summary is appended; an identical summary already present is not
    // added again.
    if (!updated.contains(summary)) {
        updated.add(summary)
    }
    AppPreferences(activity).skuSummaries = updated // persist



    // The full edition SKU switches the stored edition and streaming state
    if (sku == "full_edition") {
        when(purchaseInfo.purchaseState){
            // Only state 1 unlocks the full edition; any other state reverts to free_edition and
            // turns streaming off.
            1 -> {
                AppPreferences(activity) .setEdition("full_edition")
                AppState.streaming = true

            }
            else -> {
                AppState.streaming = false
                AppPreferences(activity) .setEdition("free_edition")
            }
        }
        // The UI update runs on the main thread.
        withContext(Dispatchers.Main) {
            ProductRestoreUpdate(activity) }
    }

}

/** FrontActivity's launch block for a restored product: runs productRestoredCoroutine. */
fun ProductRestoredCoroutine(purchaseInfo: PurchaseInfo, activity: FrontActivity): suspend CoroutineScope.() -> Unit =
    { productRestoredCoroutine(activity, purchaseInfo) }
