/*
 * Binds an item layout that has no expressions, taking its views ready-made from the caller
 * instead of looking them up. A dirty flag, read and written under the instance lock, records
 * whether a binding pass is pending: invalidateAll sets it and then asks for pending bindings to
 * run, executeBindings clears it, and hasPendingBindings reports it.
 */
package databinding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class ItemLayoutBindingImpl extends ItemLayoutBindingBase {
    public static final SparseIntArray viewIdMap;

    /**
     * Nothing sets this on construction, so it starts at 0 and hasPendingBindings returns false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumbImg, 1);
        viewIdMap.put(R.id.optionsImg, 2);
        viewIdMap.put(R.id.descTV, 3);
        viewIdMap.put(R.id.nameLayout, 4);
        viewIdMap.put(R.id.nameTV, 5);
    }

    public ItemLayoutBindingImpl(@NonNull Object bindingComponent, @NonNull View root,
            @NonNull TextView descText, @NonNull CardView rootCard, @NonNull SuperShapeTextView nameText,
            @NonNull ImageView optionsIcon, @NonNull AppCompatImageView thumbImage) {
        super(bindingComponent, root, descText, rootCard, nameText, optionsIcon, thumbImage);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the pass does not run while this instance is
        // locked.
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
