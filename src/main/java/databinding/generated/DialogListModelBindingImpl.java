package databinding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import binder.BindingBase;
import binder.BindingComponent;

import info.belnolor.qwen.R;
import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public final class DialogListModelBindingImpl extends DialogListModelBinding {
    public static final SparseIntArray viewIdMap;

    /**
     * Holds every bit set until construction stores 1.
     */
    public long dirtyFlags = -1L;

    static {
        // The ids take slots 1 to 5, and slot 0 is the row's root, so mapBindings is asked for 6
        // slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.iconImg, 2);
        viewIdMap.put(R.id.letterView, 3);
        viewIdMap.put(R.id.titleTV, 4);
        viewIdMap.put(R.id.optionsImg, 5);
    }

    public DialogListModelBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, BindingBase.mapBindings(root, 6, viewIdMap));
    }

    // Takes the views that were looked up once for this layout.
    private DialogListModelBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index and cast must follow viewIdMap: titleTV is slot 4, so bindings[4] is the
        // title.
        super(bindingComponent, root, (View) bindings[1], (AppCompatImageView) bindings[2], (ShapedLetterView) bindings[3], (SuperShapeTextView) bindings[4], (AppCompatImageView) bindings[5]);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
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
