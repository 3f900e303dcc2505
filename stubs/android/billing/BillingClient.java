package billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing wrapper (an IapConnector-style Play Billing wrapper; no registry
 * serves it, and the store is a service that is not rebuilt here). It connects and answers
 * unpaid: no purchase, subscription or restore is ever reported on its own, and starting a
 * purchase or a subscription only says that buying is not available. Only a test's own call to
 * one of the report...ForTest methods reports something. Every callback runs on the main thread.
 */
public class BillingClient {
    private static final String TAG = "BillingClient";

    private final List<String> productIds;
    private final ListenerHolder holder = new ListenerHolder();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Connects at once; the connection is reported to the listeners registered by then. */
    public BillingClient(Context context, String... productIds) {
        this.productIds = Arrays.asList(productIds);
        connect(context);
    }

    public ListenerHolder listeners() {
        return holder;
    }

    public void addPurchaseListener(PurchaseListener listener) {
        holder.purchaseListeners.add(listener);
    }

    public void removePurchaseListener(PurchaseListener listener) {
        holder.purchaseListeners.remove(listener);
    }

    /** The part that holds the connection to the store; here the client itself. */
    public BillingClient getBillingConnector() {
        return this;
    }

    /**
     * (Re)connects and re-queries the owned products. The store answers that nothing is owned, so
     * only the connection is reported: setUpdating(true) and onBillingConnected().
     */
    public void connect(Context context) {
        main.post(() -> {
            Log.i(TAG, "connected for " + productIds + "; nothing owned");
            for (RestoreListener l : new ArrayList<>(holder.restoreListeners)) l.setUpdating(true);
            for (PurchaseListener l : new ArrayList<>(holder.purchaseListeners)) l.onBillingConnected();
        });
    }

    /** Opens the store's page where the user manages (and cancels) the subscription. */
    public void unsubscribe(Activity activity, String sku) {
        Uri page = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + Uri.encode(sku)
                + "&package=" + Uri.encode(activity.getPackageName()));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + page, e);
        }
    }

    /** Starts buying a one-time product: not available here, so nothing is bought. */
    public static void launchPurchase(BillingClient client, Activity activity, String sku) {
        client.unavailable(activity, "purchase", sku);
    }

    /** Starts a subscription: not available here, so nothing is subscribed. */
    public static void launchSubscription(BillingClient client, Activity activity, String sku) {
        client.unavailable(activity, "subscription", sku);
    }

    private void unavailable(Activity activity, String flow, String sku) {
        Log.i(TAG, flow + " of " + sku + " asked; billing answers unpaid here");
        main.post(() -> Toast.makeText(activity, "Buying is not available: " + sku + " was not bought.",
                Toast.LENGTH_LONG).show());
    }

    // ---- Reports that only a test's own call makes ----

    public void reportPricesForTest(Map<String, ? extends List<PriceInfo>> prices) {
        main.post(() -> {
            for (PurchaseListener l : new ArrayList<>(holder.purchaseListeners)) l.onPricesUpdated(prices);
        });
    }

    public void reportProductPurchasedForTest(PurchaseInfo purchase) {
        main.post(() -> {
            for (PurchaseListener l : new ArrayList<>(holder.purchaseListeners)) l.onProductPurchased(purchase);
        });
    }

    public void reportProductRestoredForTest(PurchaseInfo purchase) {
        main.post(() -> {
            for (PurchaseListener l : new ArrayList<>(holder.purchaseListeners)) l.onProductRestored(purchase);
        });
    }

    public void reportSubscriptionPurchasedForTest(PurchaseInfo purchase) {
        main.post(() -> {
            for (SubscriptionListener l : new ArrayList<>(holder.subscriptionListeners)) l.onSubscriptionPurchased(purchase);
        });
    }

    public void reportSubscriptionRestoredForTest(PurchaseInfo purchase) {
        main.post(() -> {
            for (SubscriptionListener l : new ArrayList<>(holder.subscriptionListeners)) l.onSubscriptionRestored(purchase);
        });
    }
}
