package app.rating;

import android.content.DialogInterface;

import app.ui.listeners.AnimationNoticeClickListener;
import info.belnolor.qwen.view.activities.AnimationsActivity;
import runtime.IconItem;

/**
 * The app's dialog-button listeners merged into one class; the int picks the case. Case 1: the
 * animation dialog's OK for users who paid: the preview, a notice shown with the animation as its
 * transition (as the free users' OK shows it).
 */
public final class ProConfirmListener implements DialogInterface.OnClickListener {
    public final AnimationsActivity activity;
    public final AnimationsActivity.AnimationItem animation;
    public final IconItem icon;
    public final int type;

    public ProConfirmListener(AnimationsActivity activity, AnimationsActivity.AnimationItem animation, IconItem icon, int type) {
        this.activity = activity;
        this.animation = animation;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1:
                new AnimationNoticeClickListener(activity, animation, icon).onClick(dialog, which);
                return;
            default:
                return;
        }
    }
}
