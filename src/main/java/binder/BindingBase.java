package binder;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;

import viewbinder.RootBinding;

/**
 * Base of the data-binding style bindings (the *BindingBase classes and their *Impl). A subclass
 * looks its views up once with mapBindings and keeps them in final fields. inflateInternal
 * inflates a layout and builds the binding that sMapper names for its layout id.
 */
public abstract class BindingBase implements RootBinding {
    /** Picks the binding class for each layout id. */
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    private final View mRoot;

    protected final Object mBindingComponent;

    protected BindingBase(View root, Object bindingComponent) {
        this.mRoot = root;
        this.mBindingComponent = bindingComponent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /** Marks every binding expression as changed. */
    public abstract void invalidateAll();

    /** Whether some binding expression still has to be written into its view. */
    public abstract boolean hasPendingBindings();

    /** Writes the pending binding expressions into the views, if there are any. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Writes the binding expressions into the views and clears the subclass's dirty flags. These
     * layouts declare no variables and no expressions, so by default there is nothing to write.
     */
    protected void executeBindings() {
    }

    /**
     * Inflates layoutId and builds its binding. When attachToParent is true the inflated view is
     * the parent's last child, since LayoutInflater then returns the parent.
     */
    @Nullable
    public static BindingBase inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return sMapper.getDataBinder(null, view, layoutId);
    }

    /**
     * Looks up the views of a layout in one pass. Slot 0 holds root; every view under root whose
     * id is a key of viewsWithIds goes into the slot that id maps to. Slots whose id the layout
     * lacks stay null.
     */
    @NonNull
    public static Object[] mapBindings(@NonNull View root, int numBindings,
            @NonNull SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int id = view.getId();
        if (id != View.NO_ID) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
