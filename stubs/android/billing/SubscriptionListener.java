package billing;

/** Stand-in for the in-app billing wrapper's listener of subscriptions. Called on the main thread. */
public interface SubscriptionListener {
    void onSubscriptionPurchased(PurchaseInfo purchase);

    void onSubscriptionRestored(PurchaseInfo purchase);
}
