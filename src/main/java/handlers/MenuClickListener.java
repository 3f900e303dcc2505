package handlers;

import android.app.Activity;
import android.view.View;

import info.belnolor.qwen.R;

/**
 * One click listener for several of the app's buttons; the int picks the case. Case 7: the thread
 * list's menu button opens the options menu (new chat, delete all). Case 8: trivia's try again
 * starts the quiz over, whose gate lets a free user in again only once a day has passed. Case 4: a
 * tap on the music player's screen brings back its controls panel.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public MenuClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 4:
                activity.findViewById(R.id.bottomCard).setVisibility(View.VISIBLE);
                return;
            case 7:
                activity.openOptionsMenu();
                return;
            case 8:
                activity.recreate();
                return;
            default:
                return;
        }
    }
}
