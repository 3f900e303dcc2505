/*
 * Defines the base for a paging adapter. Subclasses supply the page count, page creation and
 * removal, page width, view-to-page matching and titles. Each instance holds its own data set
 * observable for change listeners.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract  class PageAdapter {

    /**
     * Created once per adapter in the constructor and never replaced, so observers registered on
     * it stay attached for the adapter's lifetime.
     */
    public final DataSetObservable observable;

    public PageAdapter() {
        this.observable = new DataSetObservable();
    }

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract float getPageWidth(int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public final void finishUpdate() {
        // Only takes and releases the adapter's monitor
        synchronized (this) {
        }
    }

    public abstract CharSequence getPageTitle(int position);

}
