package md;

import android.app.Activity;

import transitions.ActivityTransitions;

/**
 * The app's helper that R8 merged among library functions in this class: the plain back
 * transition that screens play for free users (paid users get the chosen one).
 */
public final class t_2 {
    private t_2() {
    }

    public static void b(Activity activity) {
        ActivityTransitions.animateBack(activity);
    }
}
