/*
 * Refreshes the activity state after a purchase; the caller runs it on the main thread.
 */
package info.belnolor.qwen.view.activities

suspend fun subscriptionPurchasedUiCoroutine(activity: FrontActivity){
    activity. refreshState()
}
