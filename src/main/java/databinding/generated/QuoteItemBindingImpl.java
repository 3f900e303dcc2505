/*
 * Binds a quote row layout that has no expressions. The public constructor maps three ids plus the
 * root into a four-slot array, and the private one casts the slots into the base fields, clears
 * the card's tag and stores this binding on the root under R.id.dataBinding. A dirty flag, guarded
 * by the instance lock, is set by the constructor and by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package databinding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import binder.BindingBase;
import binder.BindingComponent;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class QuoteItemBindingImpl extends QuoteItemBindingBase {
    /**
     * Three ids map to slots 1 to 3, and slot 0 is the root card. For example, quoteTV at 2
     * becomes quoteText and authorTV at 3 becomes authorText.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Replaced with 1 by the constructor before the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumbImg, 1);
        viewIdMap.put(R.id.quoteTV, 2);
        viewIdMap.put(R.id.authorTV, 3);
    }

    public QuoteItemBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three mapped ids.
        this(bindingComponent, root, BindingBase.mapBindings(root, 4, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private QuoteItemBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (CardView) bindings[0], (SuperShapeTextView) bindings[2], (AppCompatImageView) bindings[1]);
        this.thumbCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // The lock is released before the pass is requested.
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
