package menu;

import android.app.Activity;
import android.view.View;

/** The music player's name for handlers.MenuClickListener, whose cases it runs. */
public final class MenuClickListener implements View.OnClickListener {
    private final handlers.MenuClickListener listener;

    public MenuClickListener(int type, Activity activity) {
        this.listener = new handlers.MenuClickListener(type, activity);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
