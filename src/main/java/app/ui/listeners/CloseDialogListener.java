/*
 * Dismisses the dialog on any button click; the button index passed in is ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener{

    public CloseDialogListener(){
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

    }
}
