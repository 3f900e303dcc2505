package handlers;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;

import info.belnolor.qwen.view.activities.FrontActivity;

/**
 * The listing sheet's close button. A sheet that is not shown (null) leaves nothing to close.
 */
public final class DismissListener implements View.OnClickListener {
    public final BottomDialog sheet;
    public final int type;
    public final FrontActivity activity;

    public DismissListener(BottomDialog sheet, int type, FrontActivity activity) {
        this.sheet = sheet;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (sheet != null) sheet.dismiss();
    }
}
