/*
 * Opens the settings screen and records the chosen animation's key on the activity when any dialog
 * button is pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import info.belnolor.qwen.view.activities.AnimationsActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;

public final class AnimationSettingsClickListener implements DialogInterface.OnClickListener {

    public final AnimationsActivity activity;
    public final AnimationsActivity.AnimationItem animation;

    public AnimationSettingsClickListener(AnimationsActivity activity, AnimationsActivity.AnimationItem animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        Intent mIntent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(mIntent);
        // startActivity only queues the new screen, so selectAnimation still runs in this activity
        // before settings appears.
        activity.selectAnimation(animation.key);
    }

}
