package billing;

import java.util.ArrayList;

/** Stand-in for the in-app billing wrapper's listener lists, reached through BillingClient.listeners(). */
public final class ListenerHolder {
    public final ArrayList<PurchaseListener> purchaseListeners = new ArrayList<>();
    public final ArrayList<SubscriptionListener> subscriptionListeners = new ArrayList<>();
    public final ArrayList<RestoreListener> restoreListeners = new ArrayList<>();
}
