package helpers;

import android.view.View;

import info.belnolor.qwen.view.activities.MusicPlayerActivity;

/**
 * A delayed step of the music player; kind picks the case. Case 5, five seconds after the player
 * opens: the controls panel steps aside (a tap on the screen brings it back).
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object host;

    public DelayedTask(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                MusicPlayerActivity activity = (MusicPlayerActivity) host;
                if (!activity.isFinishing()) {
                    activity.binding.bottomCard.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }
}
