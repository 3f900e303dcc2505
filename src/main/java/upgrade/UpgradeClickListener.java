package upgrade;

import android.view.View;

import java.util.ArrayList;

import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

/**
 * One click listener for the app's upgrade buttons; the int picks the case. Case 2: the
 * animations screen's upgrade button opens the upgrade screen.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public UpgradeClickListener(int type, BaseActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2:
                activity.openActivity(UpgradeActivity.class, new ArrayList<>());
                return;
            default:
                return;
        }
    }
}
