/*
 * On click, reconnects the upgrade screen's billing connector to restore purchases and then closes
 * the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.UpgradeActivity;

import billing.BillingClient;

public final class RestorePurchaseDialogListener implements DialogInterface.OnClickListener {
    public final UpgradeActivity activity;

    public RestorePurchaseDialogListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UpgradeActivity upgradeActivity = this.activity;
        BillingClient billingManager = upgradeActivity.billingClient;
        // When the billing client is not set up, nothing reconnects, but the dialog still closes.
        if (billingManager != null) {
            billingManager.getBillingConnector().connect(upgradeActivity);
        }
        dialogInterface.dismiss();
    }
}
