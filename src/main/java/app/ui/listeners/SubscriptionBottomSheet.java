/*
 * Bottom sheet that shows subscription information as three swipeable pages with matching tabs and
 * a dismiss button. onCreateView inflates the layout and builds the binding by hand; if a required
 * child view is missing, it throws a NullPointerException that names it. onViewCreated then
 * installs SubscriptionPagerAdapter, links the tabs through TabLayoutMediator with
 * SubscriptionTabTitles, and wires the dismiss button. The binding is valid only between
 * onCreateView and onDestroyView, and the fragment lifecycle's call order is what keeps the
 * non-null checks in onViewCreated from failing.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import databinding.generated.SubscriptionBinding;
import info.belnolor.qwen.R;

public final class SubscriptionBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    
    public static final int START_TAB = 0;
    
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle calls in that
     * order.
     */
    public SubscriptionBinding binding;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        View inflate = inflater.inflate(R.layout.bottom_sheet_subscription, container, false);
        // missingId follows the view being looked up, so the error names the first one not found;
        // if tabLayout is absent, the message names R.id.tabLayout.
        int missingId = R.id.btnDismiss;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnDismiss);
        if (button != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.viewPager);
                if (viewPager2 != null) {
                    
                    // The cast expects the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException.
                    LinearLayout root = (LinearLayout) inflate;
                    SubscriptionBinding binding = new SubscriptionBinding(
                        root, 
                        button,
                        tabLayout,
                        viewPager2);
                    
                    this.binding = binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                inflate.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding stays null until the next onCreateView sets it again.
        this.binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        
        SubscriptionBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        ViewPager2 viewPager = binding.viewPager;
        // The adapter must be in place before the mediator is built below, because the mediator
        // needs it to create the tabs.
        SubscriptionPagerAdapter subscriptionPagerAdapter = new SubscriptionPagerAdapter(this);
        viewPager.setAdapter(subscriptionPagerAdapter);
        
        SubscriptionBinding binding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        SubscriptionBinding binding3 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        pager.SubscriptionTabTitles tabStrategy = new pager.SubscriptionTabTitles(this);
        TabLayout tabLayout = binding2.tabLayout;
        ViewPager2 viewPager2 = binding3.viewPager;
        // Attach the tab layout to the pager, as TabLayoutMediator.attach does
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, tabStrategy);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        // The adapter was set a few lines above, so the else branch is reached only if that setup
        // is removed or reordered.
        if (adapter != null) {
            // attach() registers the page callback and the tab listener, fills the tabs from the
            // adapter and moves the tab indicator to the pager's current page so both start in step.
            mediator.attach();
            
            SubscriptionBinding binding4 = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
            View.OnClickListener conditionalClickListener = new ToolbarActionListener(5, this);
            binding4.btnDismiss.setOnClickListener(conditionalClickListener);
        } else {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
    }
    
    /**
     * FragmentStateAdapter creates the page fragments when they are needed and saves and restores
     * their state by position.
     */
    public final class SubscriptionPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
        public SubscriptionPagerAdapter(androidx.fragment.app.Fragment fragment) {
            super(fragment);
        }
        
        @Override
        public final int getItemCount() {
            // The count is fixed at three, so createFragment sees positions 0 to 2, and position 2
            // falls to the default branch.
            return 3;
        }

        /** The pages in the order of the tab titles: FAQ, terms, cost. */
        @Override
        public final androidx.fragment.app.Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new SubscriptionFaqFragment();
                case 1:
                    return new SubscriptionTermsFragment();
                default:
                    return new SubscriptionCostFragment();
            }
        }
    }

    /** Closes the sheet (the toolbar's close row calls it by this name). */
    void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // dismissAllowingStateLoss does not throw when the host has already saved its state, while
        // dismiss does.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
