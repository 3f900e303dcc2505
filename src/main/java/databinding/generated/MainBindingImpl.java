/*
 * Binds the main screen's layout, which has no expressions, to MainBindingBase. The public
 * constructor maps thirteen ids plus the root into a fourteen-slot array, and the private one
 * casts each slot into the base constructor's parameter order, clears the root layout's tag and
 * stores this binding on the root. A dirty flag, guarded by the instance lock, marks a pending
 * pass: the constructor and invalidateAll set it to 1, and executeBindings resets it to 0.
 */
package databinding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import binder.BindingBase;
import binder.BindingComponent;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import info.belnolor.lightprogress.LightProgress;
import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class MainBindingImpl extends MainBindingBase {
    /**
     * The value for each id is its index in the array; 0 belongs to the root. For example, R.id.rv
     * maps to 9, and bindings[9] is cast to RecyclerView.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Holds -1 only until the constructor sets it to 1. Any nonzero value makes hasPendingBindings
     * return true.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topFramelayout, 1);
        viewIdMap.put(R.id.photoView, 2);
        viewIdMap.put(R.id.mLogo, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.headerTV, 5);
        viewIdMap.put(R.id.tabs, 6);
        viewIdMap.put(R.id.frame_container, 7);
        viewIdMap.put(R.id.disc, 8);
        viewIdMap.put(R.id.rv, 9);
        viewIdMap.put(R.id.vp, 10);
        viewIdMap.put(R.id.tabsy, 11);
        viewIdMap.put(R.id.flip, 12);
        viewIdMap.put(R.id.light, 13);
    }

    public MainBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: index 0 for the root plus the thirteen ids above.
        this(bindingComponent, root, BindingBase.mapBindings(root, 14, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private MainBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are ordered by the base constructor's parameters, not by slot. For example,
        // headerTV at slot 5 is the fourth view argument and vp at slot 10 is the last.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0], (DiscreteScrollView) bindings[8], (AppCompatImageView) bindings[12], (SuperShapeTextView) bindings[5], (LightProgress) bindings[13], (ShapedImageView) bindings[3], (AppCompatImageView) bindings[2], (RecyclerView) bindings[9], (SmartTabLayout) bindings[6], (SmartTabLayout) bindings[11], (Toolbar) bindings[4], (FrameLayout) bindings[1], (ViewPager) bindings[10]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // The pass is requested outside the lock, so no lock is held while it runs.
        executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        executePendingBindings();
    }

    // The layout has no expressions, so a pass only clears the flags.
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
