package billing;

/**
 * Stand-in for the in-app billing wrapper's purchase record (an IapConnector-style Play Billing
 * wrapper; no registry serves it). One purchase or subscription of one product.
 */
public final class PurchaseInfo {
    /** The product id: "full_edition", "ads_blocked" or "monthly". */
    public final String sku;
    /** Play's purchase state: 1 = purchased, 2 = pending, 0 = unspecified. */
    public final int purchaseState;
    public final long purchaseTime;
    public final String orderId;
    public final String purchaseToken;

    public PurchaseInfo(String sku, int purchaseState, long purchaseTime, String orderId, String purchaseToken) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    /** The product id under the name the upgrade screen reads: the sku. */
    public String getProductId() {
        return sku;
    }

    /** The purchase state under the name the upgrade screen reads (1 = purchased). */
    public int getAutoRenew() {
        return purchaseState;
    }
}
