/*
 * Routes a dialog button press to one of three actions chosen by an integer code given at
 * construction. Each action assumes the stored activity is a particular subclass. Code 0 opens the
 * player's title string as a URI, code 1 composes a support email, and any other code opens the
 * upgrade screen. The code and the activity type must be chosen together, or the cast in onClick
 * throws ClassCastException.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import email.EmailData;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.OnlinePlayerActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.VideosActivity;
import java.util.ArrayList;
import mailer.EmailHelper;
import app.content2.BaseActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final BaseActivity target;

    public ActionClickListener(BaseActivity target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored and only actionType picks the branch, so every button on
        // the dialog runs the same action.
        switch (actionType) {
            case 0:
                onClickVideoOfflineAction(dialog, (OnlinePlayerActivity) target);
                break;
            case 1:
                onClickEmailSupport(dialog, (UpgradeActivity) target);
                break;
            default:
                onClickOpenUpgradeACTION(dialog, (VideosActivity) target);
                break;
        }
    }

    private void onClickOpenUpgradeACTION(DialogInterface dialog, VideosActivity target) {
        target.openActivity(UpgradeActivity.class, new ArrayList<>());
    }

    private void onClickEmailSupport(DialogInterface dialog, UpgradeActivity target) {
        dialog.dismiss();
        boolean updatesEnabled = target.updatesEnabled;
        String appNameResource = target.getResources().getString(R.string.app_name);
        // Strips the "(Unofficial)" marker case-sensitively and trims the space it leaves, so "App
        // (Unofficial)" becomes "App".
        String appName = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.replace(appNameResource, "(Unofficial)", "", false)).toString();
        String subjectInfo = target.getResources().getString(R.string.subject_header);
        // Produces text such as "isBillingConnected true - (App v2 <subject header>)", where the
        // value after the label is the activity's updatesEnabled field.
        String infoText = new StringBuilder()
                .append("isBillingConnected ")
                .append(updatesEnabled)
                .append(" - (")
                .append(appName).append(" v2 ")
                .append(subjectInfo).append(")")
                .toString();
        EmailData emailData = new EmailData(infoText, null, 12);
        EmailHelper.send(target, emailData);
    }

    private void onClickVideoOfflineAction(DialogInterface dialog, OnlinePlayerActivity target) {
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException and the dismiss below is not reached.
        Uri uri = Uri.parse(target.title);
        target.startActivity(new Intent("android.intent.action.VIEW", uri));
        dialog.dismiss();
    }
}
