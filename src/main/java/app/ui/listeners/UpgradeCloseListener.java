package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Class UpgradeCloseListener
 * Purpose: To dismiss the dialog.
 */
public final class UpgradeCloseListener implements DialogInterface.OnClickListener {
    public final int kind;

    /**
     * UpgradeCloseListener constructor
     *
     * @param kind - a way to differentiate initialization
     */
    public UpgradeCloseListener(int kind) {
        this.kind = kind;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind just dismisses. Kinds 0 and 1 share one branch. Kind 2 falls into default.
        switch (this.kind) {
            case 0:
            case 1:
                dialog.dismiss();
                break;
            case 2:
            default:
                dialog.dismiss();
                break;
        }
    }
}
