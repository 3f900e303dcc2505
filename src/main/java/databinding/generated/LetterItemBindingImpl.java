/*
 * Binds a letter item layout that has no expressions. The public constructor looks up five slots
 * through viewIdMap, and the private one casts them into the base constructor's order, clears the
 * card's tag and stores this binding on the root under R.id.dataBinding. A dirty flag, read and
 * written under the instance lock, is set by the constructor and invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings.
 */
package databinding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import binder.BindingBase;
import binder.BindingComponent;

import info.belnolor.qwen.R;
import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class LetterItemBindingImpl extends LetterItemBindingBase {
    /**
     * Slot 0 is the root card. letterOne goes to slot 1, titleTV to 3 and optionsImg to 4, and the
     * private constructor reads each view back at that index.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Overwritten with 1 in the constructor before any pass, so a new binding always starts with a
     * pending pass.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.letterOne, 1);
        viewIdMap.put(R.id.nameLayout, 2);
        viewIdMap.put(R.id.titleTV, 3);
        viewIdMap.put(R.id.optionsImg, 4);
    }

    public LetterItemBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root slot plus the four mapped ids.
        this(bindingComponent, root, BindingBase.mapBindings(root, 5, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private LetterItemBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShapedLetterView) bindings[1], (CardView) bindings[0], (ImageView) bindings[4], (SuperShapeTextView) bindings[3]);
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the lock is not held during the pass.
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
