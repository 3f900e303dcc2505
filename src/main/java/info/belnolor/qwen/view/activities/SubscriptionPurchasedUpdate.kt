package info.belnolor.qwen.view.activities

/**
 * What follows the subscription's success tip: the same as after the full edition's activation
 * (the result screen with its restart button, then the upgrade screen closes).
 */
typealias SubscriptionPurchasedUpdate = app.ui.listeners.ActivationSuccessCallback
