/*
 * Closes the dialog and starts a purchase of the "full_edition" product through the upgrade
 * screen's billing client. The type code is kept, but both branches run the same steps.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.UpgradeActivity;

import billing.BillingClient;

public final class UpgradeDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public final UpgradeActivity activity;

    public UpgradeDialogListener(UpgradeActivity upgradeActivity, int type) {
        this.type = type;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.type;
        UpgradeActivity upgradeActivity = this.activity;
        // Every variant starts the purchase of the full edition.
        switch (action) {
            case 0:
                // The dialog closes before the purchase starts, and closes even when no billing
                // client exists.
                dialogInterface.dismiss();
                BillingClient billingManager = upgradeActivity.billingClient;
                // Without a billing client no purchase starts; the click only closes the dialog.
                if (billingManager != null) {
                    BillingClient.launchPurchase(billingManager, upgradeActivity, "full_edition");
                    return;
                }
                return;
            default:
                dialogInterface.dismiss();
                BillingClient billingManager2 = upgradeActivity.billingClient;
                if (billingManager2 != null) {
                    BillingClient.launchPurchase(billingManager2, upgradeActivity, "full_edition");
                    return;
                }
                return;
        }
    }
}
