package app.ui.listeners;

import android.view.View;

import info.belnolor.qwen.view.activities.AnimationsActivity;

/**
 * An animation card's tap as the pages build it: AnimationCardListener's, whichever page (the
 * last number) built the card.
 */
public final class AnimationClickListener implements View.OnClickListener {
    public final AnimationCardListener tap;

    public AnimationClickListener(AnimationsActivity activity, int position, AnimationsActivity.AnimationItem feature, int page) {
        this.tap = new AnimationCardListener(activity, position, feature);
    }

    @Override
    public void onClick(View view) {
        tap.onClick(view);
    }
}
