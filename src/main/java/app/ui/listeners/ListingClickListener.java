package app.ui.listeners;

import android.view.View;

/**
 * A listing row's container covers the whole row and takes its taps: a tap on it is the row's.
 */
public final class ListingClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ((View) view.getParent()).performClick();
    }
}
