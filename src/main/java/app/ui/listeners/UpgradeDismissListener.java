/*
 * A dialog button handler whose only action is to dismiss the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class UpgradeDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
