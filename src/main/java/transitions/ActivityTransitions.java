package transitions;

import android.app.Activity;

import info.belnolor.qwen.R;

/**
 * The plain back transition: the screen being left slides out to the right and the one below
 * slides back in from the left, the reverse of the slide-left entry. Screens play the transition
 * chosen on the animations screen through BaseActivity.playTransition instead, where the code offers
 * that choice.
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
    }

    /** Plays the back transition; called right after the activity finishes or goes back. */
    public static void animateBack(Activity activity) {
        activity.overridePendingTransition(R.anim.animate_slide_right_enter, R.anim.animate_slide_right_exit);
    }
}
