/*
 * Opens this app's system application-details screen when a DialogX message dialog button is
 * pressed. The package name is taken from the activity's own context.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import info.belnolor.qwen.view.activities.PageActivity;

public final class SettingsOpenListener implements OnDialogButtonClickListener<MessageDialog> {

    public final PageActivity activity;

    public SettingsOpenListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClick(MessageDialog dialog, View view) {
        Context context = this.activity;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A null fragment gives a URI of the form package:<name>, which is the data form the
        // application-details settings action reads.
        Uri uri = Uri.fromParts("package",
                context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        return false;
    }

}
