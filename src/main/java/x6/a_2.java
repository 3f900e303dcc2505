package x6;

import android.view.View;

import info.belnolor.qwen.view.activities.FrontActivity;

/**
 * The front screen's click listeners that R8 merged into one class (and placed in this package);
 * the int picks the case. Case 2: the close button asks whether to leave the app, as back does.
 */
public final class a_2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public a_2(int type, Object target) {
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
