package pager;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The page views a pager has made, by position, held weakly so that a destroyed page can go.
 */
public final class ViewCache {
    public final SparseArray<WeakReference<View>> views = new SparseArray<>();
}
