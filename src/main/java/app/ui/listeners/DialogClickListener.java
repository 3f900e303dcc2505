/*
 * One dialog-button listener serves three screens, chosen by which. With 0 an AIActivity opens
 * UpgradeActivity, with 1 an UpgradeActivity starts the monthly subscription, and any other value
 * closes a VideosActivity after showing AppState.statusText. The activity given to the constructor
 * must match which, since each case casts it and a mismatch throws ClassCastException.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import billing.BillingClient;
import info.belnolor.qwen.view.activities.AIActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.VideosActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final BaseActivity dialog;

    public DialogClickListener(BaseActivity activity, int which) {
		this.which = which;
		dialog = activity;
	
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
		switch (this.which) {
			case 0:
				{
					AIActivity assistantActivity = (AIActivity)this.dialog;
					Intrinsics.checkNotNullParameter(assistantActivity, "this$0");
					assistantActivity.openActivity(UpgradeActivity.class, new ArrayList<>());
					dialogInterface.dismiss();
					
				}
				break;
			case 1:
				{
					UpgradeActivity upgradeActivity = (UpgradeActivity)this.dialog;
					int defaultIndex = UpgradeActivity.DEFAULT_INDEX;
					Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
					// The dialog is closed first, and the purchase flow starts only when the
					// activity has a billing client. With none, the tap just closes the dialog.
					dialogInterface.dismiss();
					String planId = AppConfig.query;
					BillingClient billingClient = upgradeActivity.billingClient;
					if (billingClient != null) {
						BillingClient.launchSubscription(billingClient, upgradeActivity, "monthly");
					}
				}

				break;
			default:
				{
					VideosActivity videosActivity = (VideosActivity)this.dialog;
					int defaultIndex = VideosActivity.defaultIndex;
					Intrinsics.checkNotNullParameter(videosActivity, "this$0");
					// An empty status text shows no toast, but the screen finishes in both cases.
					if (AppState.statusText.length() > 0) {
						videosActivity.showToast(AppState.statusText);
					}
					videosActivity.finish();
					
				}
				break;
		}
	}
};
