package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.UpgradeActivity;

import billing.BillingManager;

public final class RestorePurchaseDialogListener implements DialogInterface.OnClickListener {
    public final UpgradeActivity activity;

    public RestorePurchaseDialogListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UpgradeActivity upgradeActivity = this.activity;
        BillingManager billingManager = upgradeActivity.billingManager;
        if (billingManager != null) {
            billingManager.getBillingConnector().connect(upgradeActivity);
        }
        dialogInterface.dismiss();
    }
}
