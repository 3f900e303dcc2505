package md;

import android.app.Activity;

import transitions.ActivityTransitions;

/**
 * The plain back transition that screens play for free users (paid users get the chosen one):
 * b plays ActivityTransitions.animateBack.
 */
public final class t_2 {
    private t_2() {
    }

    public static void b(Activity activity) {
        ActivityTransitions.animateBack(activity);
    }
}
