package menu;

import android.view.View;

import info.belnolor.qwen.view.activities.MusicPlayerActivity;

/**
 * A click listener of the music player; kind picks the case. Case 6: the next button makes the
 * following track current.
 */
public final class NextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public NextClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((MusicPlayerActivity) host).playNext(true);
                return;
            default:
                return;
        }
    }
}
