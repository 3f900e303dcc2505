/*
 * A view click listener whose onClick does nothing.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListener
  implements View.OnClickListener {
    @Override
    public final void onClick(View view) {}
}
