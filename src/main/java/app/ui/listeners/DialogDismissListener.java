/*
 * Dismisses the dialog for every which value, since all three branches of the switch do the same
 * thing.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

	public final int which;

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (this.which) {
			case 0:
				dialogInterface.dismiss();
				break;
			case 1:{
				dialogInterface.dismiss();
				break;
			}
			default:
				dialogInterface.dismiss();
		}
	}

	public DialogDismissListener(int i) {
		this.which = i;
    }
}
