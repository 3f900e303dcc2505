/*
 * Holds the subscription sheet's views in final fields set once by the constructor, and getRoot
 * returns its LinearLayout root. The TabLayout and ViewPager2 are handed out unlinked, so pairing
 * tabs with pages is left to the code that uses the binding.
 */
package databinding.generated;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinder.RootBinding;

/**
 * Holds the views of the subscription info sheet (bottom_sheet_subscription).
 */
public final class SubscriptionBinding implements RootBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnDismiss;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnDismiss,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
