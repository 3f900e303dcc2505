package listeners;

import android.view.View;

import info.belnolor.qwen.view.activities.MusicPlayerActivity;

/**
 * A click listener of the music player; kind picks the case. Case 3: the menu panel's close button
 * hides the panel (the fab shows it again).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public ControlClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((MusicPlayerActivity) host).binding.mSuperRelativeLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
