package app.ui.listeners;

import android.view.View;

import info.belnolor.qwen.view.activities.AnimationsActivity;

/**
 * An animation card's tap as the pages build it: AnimationClickListener2's, whichever page (the
 * last number) built the card.
 */
public final class AnimationClickListener implements View.OnClickListener {
    public final AnimationClickListener2 tap;

    public AnimationClickListener(AnimationsActivity activity, int position, AnimationsActivity.AnimationItem feature, int page) {
        this.tap = new AnimationClickListener2(activity, position, feature);
    }

    @Override
    public void onClick(View view) {
        tap.onClick(view);
    }
}
