/*
 * Button listener for a dialog that dismisses it whatever mode it was built with.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener
{
 /**
  * Mode only picks a switch branch; 0, 1 and every other value reach dismiss, and the button index
  * is ignored.
  */
 public final int mode;
 public DismissClickListener(int mode){this.mode=mode;}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// every mode simply closes the dialog
		switch (mode) {
			case 0:
				dialogInterface.dismiss();
				break;
			case 1:
				dialogInterface.dismiss();
				break;
			case 2:
		    case 3:
		    default:
				dialogInterface.dismiss();
				break;
		}
	}
}
