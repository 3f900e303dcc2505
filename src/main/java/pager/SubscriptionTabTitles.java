package pager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.listeners.SubscriptionBottomSheet;
import info.belnolor.qwen.R;

/**
 * The subscription sheet's tab titles (its TabLayoutMediator strategy): one for each of its pages,
 * in the pager's order (FAQ, terms, cost).
 */
public final class SubscriptionTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    private static final int[] TITLES = {R.string.faq, R.string.terms, R.string.cost};

    public final SubscriptionBottomSheet sheet;

    public SubscriptionTabTitles(SubscriptionBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(sheet.getString(TITLES[position]));
    }
}
