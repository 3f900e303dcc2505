/*
 * Handles dialog button presses, with the action id choosing how the untyped target is cast and
 * used. Id 0 copies the full crash report from the error activity's intent to the clipboard. Id 1
 * expects a rating-dialog button and only writes two log lines. Any other id treats the target as
 * the player screen and opens the upgrade screen. The id 0 path is what the crash details dialog
 * in ScreenActionListener attaches to its copy button.
 */
package app.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.PlayerActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import java.util.ArrayList;

import com.suddenh4x.ratingdialog.logging.RatingLogger;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final Object target;

    /**
     * The target is kept as a plain Object, so its type is checked only by the cast inside
     * onClick.
     */
    public DialogActionListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.target;
                // The details are read from the intent that started the error activity, so copying
                // works only while that intent still carries the crash extras.
                String details = cat.ereza.customactivityoncrash.CustomActivityOnCrash.getAllErrorDetailsFromIntent(defaultErrorActivity, defaultErrorActivity.getIntent());
                ClipboardManager clipboardManager = (ClipboardManager) defaultErrorActivity.getSystemService("clipboard");
                // If the clipboard service is missing, the click does nothing: no clip is set and
                // no toast is shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(defaultErrorActivity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), details));
                    Toast.makeText(defaultErrorActivity, R.string.customactivityoncrash_error_activity_error_details_copied, 0).show();
                    return;
                }
                return;
            case 1:
                //No button
                com.suddenh4x.ratingdialog.buttons.RateButton button = (com.suddenh4x.ratingdialog.buttons.RateButton) this.target;
                RatingLogger instance = RatingLogger.INSTANCE;

                Log.i("awesome_app_rating", "No feedback button clicked.");

                //Nothing to do here

                Log.i("awesome_app_rating", "No feedback button has no click listener.");
                break;
            default:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                int i5 = PlayerActivity.DEFAULT_VALUE;

                // The upgrade screen is opened with an empty list.
                playerActivity.openActivity(UpgradeActivity.class, new ArrayList<>());
                return;
        }
    }
}
