/*
 * Binds an item layout that has no expressions. The public constructor maps the layout's views
 * into a slot array, and the private one casts them into the base fields and stores this binding
 * on the root under R.id.dataBinding. A single dirty flag, guarded by the instance lock, is set to
 * 1 on construction and by invalidateAll, and cleared to 0 by executeBindings; hasPendingBindings
 * reports whether it is nonzero.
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

public final class ItemOptionsBindingImpl extends ItemOptionsBindingBase {
    /**
     * Slot numbers are indices in the looked-up array, with 0 kept for the root card. For example,
     * descTV maps to 2 and is read back as bindings[2] for descText.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Holds -1 only until the constructor sets it to 1; either value makes hasPendingBindings
     * return true.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumbImg, 1);
        viewIdMap.put(R.id.descTV, 2);
        viewIdMap.put(R.id.nameTV, 3);
        viewIdMap.put(R.id.optionsImg, 4);
    }

    public ItemOptionsBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slot 0 for the root plus the four mapped ids, indices 0 to 4.
        this(bindingComponent, root, BindingBase.mapBindings(root, 5, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private ItemOptionsBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (CardView) bindings[0], (SuperShapeTextView) bindings[3], (ImageView) bindings[4], (AppCompatImageView) bindings[1]);
        this.rootCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // The lock is released first, so the pending pass does not run while this instance is
        // locked.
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
