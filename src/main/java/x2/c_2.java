package x2;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.click.ScreenActionListener;

/**
 * The front screen's love button listener (renamed by R8): the screen action listener's cases,
 * built in the same (owner, case) form; case 2 is the rating dialog.
 */
public final class c_2 implements View.OnClickListener {
    public final LifecycleOwner owner;
    public final int type;

    public c_2(LifecycleOwner owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        new ScreenActionListener(owner, type).onClick(view);
    }
}
