/*
 * Dialog click listener in which every kind, whether 0, 1, 2 or any other value, ends by
 * dismissing the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.OnlinePlayerActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.VideosActivity;

/**
 * Class DismissButtonListener
 * Purpose: To dismiss the dialog.
 */
public final class DismissButtonListener implements DialogInterface.OnClickListener {
    /**
     * Chosen by the caller at construction and never changed; no value of it leaves the dialog
     * open.
     */
    public final int kind ;

    /**
     * DismissButtonListener constructor
     *
     * @param kind - a way to differentiate initialization
     */
    public DismissButtonListener(int kind) {
        this.kind = kind;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unknown kinds, including negative ones, reach default, which reads
        // VideosActivity.defaultIndex before dismissing like the other branches.
        switch (kind){
            case 0:
                dialog.dismiss();
                break;
            case 1:
                int defaultIndex = OnlinePlayerActivity.DEFAULT_INT;
                dialog.dismiss();
                break;
            case 2:
                int defaultIndex2 = UpgradeActivity.DEFAULT_INT;
                dialog.dismiss();
                break;
            default:
                int defaultIndex3 = VideosActivity.defaultIndex;
                dialog.dismiss();
                break;
        }
    }

}
