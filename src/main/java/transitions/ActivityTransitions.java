package transitions;

import android.app.Activity;

import app.chat.AppState;
import info.belnolor.qwen.R;

/**
 * The transition played when a screen is left. Its key is the animation chosen on the animations
 * screen (AppState.draftMessage, e.g. "fade" or "slide_up"); without a choice the screen slides
 * out to the right, the way back from the slide-left entry.
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
    }

    /** Plays the back transition; called right after the activity finishes or goes back. */
    public static void animateBack(Activity activity) {
        int[] anim = forKey(AppState.draftMessage);
        activity.overridePendingTransition(anim[0], anim[1]);
    }

    /** The enter and exit animations of a key; an unknown or empty key gives slide_right. */
    static int[] forKey(String key) {
        switch (key == null ? "" : key) {
            case "split":
                return new int[]{R.anim.animate_split_enter, R.anim.animate_split_exit};
            case "in_and_out":
                return new int[]{R.anim.animate_in_and_out_enter, R.anim.animate_in_and_out_exit};
            case "swipe_left":
                return new int[]{R.anim.animate_swipe_left_enter, R.anim.animate_swipe_left_exit};
            case "swipe_right":
                return new int[]{R.anim.animate_swipe_right_enter, R.anim.animate_swipe_right_exit};
            case "shrink":
                return new int[]{R.anim.animate_shrink_enter, R.anim.animate_shrink_exit};
            case "card":
                return new int[]{R.anim.animate_card_enter, R.anim.animate_card_exit};
            case "zoom":
                return new int[]{R.anim.animate_zoom_enter, R.anim.animate_zoom_exit};
            case "fade":
                return new int[]{R.anim.animate_fade_enter, R.anim.animate_fade_exit};
            case "diagonal":
                return new int[]{R.anim.animate_diagonal_enter, R.anim.animate_diagonal_exit};
            case "spin":
                return new int[]{R.anim.animate_spin_enter, R.anim.animate_spin_exit};
            case "windmill":
                return new int[]{R.anim.animate_windmill_enter, R.anim.animate_windmill_exit};
            case "slide_up":
                return new int[]{R.anim.animate_slide_up_enter, R.anim.animate_slide_up_exit};
            case "slide_down":
                return new int[]{R.anim.animate_slide_down_enter, R.anim.animate_slide_down_exit};
            case "slide_left":
                return new int[]{R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit};
            default:
                return new int[]{R.anim.animate_slide_right_enter, R.anim.animate_slide_right_exit};
        }
    }
}
