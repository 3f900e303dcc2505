/*
 * Handles a dialog button press by building a title, a description and a button label from string
 * resources and the chosen animation's title. It passes them to the activity's showResult together
 * with the animation key and the icon's resource id.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.AnimationsActivity;

public final class AnimationNoticeClickListener implements DialogInterface.OnClickListener {

    public final AnimationsActivity activity;
    public final AnimationsActivity.AnimationItem animation;
    public final runtime.IconItem icon;

    public AnimationNoticeClickListener(AnimationsActivity activity, AnimationsActivity.AnimationItem animation, runtime.IconItem icon) {
        this.activity = activity;
        this.animation = animation;
        this.icon = icon;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // For an animation titled "Fade", the title is "Fade" followed by a space and the
        // animation string, and the description ends with the same pair plus a period.
        String message = new StringBuilder().append(animation.title).append(" ").append(activity.getString(R.string.animation)).toString();
        String desc = new StringBuilder().append(activity.getResources().getString(R.string.did_you_notice_animation)).append(" ").append(animation.title).append(" ").append(activity.getResources().getString(R.string.animation)).append(".").toString();
        String bText = activity.getResources().getString(R.string.ok);
        activity.showResult("SUCCESS", "BACK", message, desc, bText, "", animation.key, icon.resId);
    }

}
