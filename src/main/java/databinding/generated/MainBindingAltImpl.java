/*
 * Binds the main screen's layout, which has no expressions, to MainBindingBase. The public
 * constructor looks up fourteen slots through viewIdMap, and the private one casts them into the
 * base constructor's parameters and tags the root with this binding. A single dirty flag, guarded
 * by the instance lock, is set by the constructor and by invalidateAll, and cleared by
 * executeBindings; hasPendingBindings reports whether it is nonzero.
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

public final class MainBindingAltImpl extends MainBindingBase {
    /**
     * Slot numbers are indices in the mapped array, with 0 kept for the root linear layout. For
     * example, R.id.light maps to 13 and is read back as bindings[13] for the progress view.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Set to 1 in the constructor before any pass, so its starting value of -1 is never the value
     * a pass sees.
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

    public MainBindingAltImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot for the root plus thirteen mapped ids, covering indices 0 to 13.
        this(bindingComponent, root, BindingBase.mapBindings(root, 14, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private MainBindingAltImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: disc at 8 comes
        // second, flip at 12 third, and topFramelayout at 1 is passed as the frame layout.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0], (DiscreteScrollView) bindings[8], (AppCompatImageView) bindings[12], (SuperShapeTextView) bindings[5], (LightProgress) bindings[13], (ShapedImageView) bindings[3], (AppCompatImageView) bindings[2], (RecyclerView) bindings[9], (SmartTabLayout) bindings[6], (SmartTabLayout) bindings[11], (Toolbar) bindings[4], (FrameLayout) bindings[1], (ViewPager) bindings[10]);
        this.rootLayout.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets it be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the pass runs without this instance's lock.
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
