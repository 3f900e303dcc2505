package actions;

import android.view.View;

import info.belnolor.qwen.view.activities.FrontActivity;

/**
 * A click listener of the front screen; the int picks the case. Case 2: the close button asks
 * whether to leave the app, as back does.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CloseClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2:
                ((FrontActivity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
