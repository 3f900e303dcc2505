package billing;

import java.util.List;
import java.util.Map;

/** Stand-in for the in-app billing wrapper's listener of one-time products. Called on the main thread. */
public interface PurchaseListener {
    void onBillingConnected();

    /** Product id to its details; only products the store knows are present. */
    void onPricesUpdated(Map<String, ? extends List<PriceInfo>> prices);

    void onProductPurchased(PurchaseInfo purchase);

    void onProductRestored(PurchaseInfo purchase);
}
