/*
 * Binds an item layout that has no expressions. The public constructor looks up the views by id,
 * and the private one hands them to the base class and tags the root with this binding. A single
 * dirty flag records whether a binding pass is pending: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package databinding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import binder.BindingBase;
import binder.BindingComponent;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class ItemAltBindingImpl extends ItemAltBindingBase {
    /**
     * Maps each layout id to its slot in the bindings array, with slot 0 left for the root card.
     * For example, thumbImg lands in slot 1 and optionsImg in slot 4.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 and is set to 1 by the constructor, so hasPendingBindings is true from creation
     * until a pass clears it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumbImg, 1);
        viewIdMap.put(R.id.descTV, 2);
        viewIdMap.put(R.id.nameTV, 3);
        viewIdMap.put(R.id.optionsImg, 4);
    }

    public ItemAltBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids in viewIdMap.
        this(bindingComponent, root, BindingBase.mapBindings(root, 5, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private ItemAltBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (CardView) bindings[0], (SuperShapeTextView) bindings[3], (ImageView) bindings[4], (AppCompatImageView) bindings[1]);
        this.rootCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the lock is not held during the pass.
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
