package app.menu;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.FrontActivity;

/**
 * The EDITION card's menu: the edition row opens the editions (the upgrade screen), "Purchases"
 * connects the billing client again so that the store restores what was bought (its results reach
 * the front screen's listeners), and close only closes.
 */
public final class EditionListener implements OnMenuItemClickListener<BottomMenu> {
    public final FrontActivity activity;
    public final BaseActivity.Channel channel;

    public EditionListener(FrontActivity activity, BaseActivity.Channel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        if (index == 0) {
            activity.openEditions();
        } else if (index == 1 && activity.getBillingClient() != null) {
            activity.getBillingClient().getBillingConnector().connect(activity);
        }
        return false;
    }
}
