package app.chat;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Pairs the helper with a flag that the constructor always sets to true. It listens to the update
 * check: when the store holds a newer version that may be installed in the background, the
 * flexible update starts (ChatEventListener completes it once downloaded).
 */
public final class ViewModelHolder implements OnSuccessListener<AppUpdateInfo> {
    /** Request code of the update flow's result. */
    public static final int UPDATE_REQUEST_CODE = 1101;

    public final ChatActivityHelper helper;
    public final boolean enabled;

    public ViewModelHolder(ChatActivityHelper chatActivityHelper) {
        this.helper = chatActivityHelper;
        this.enabled = true;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                helper.billing.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, helper.activity, UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
