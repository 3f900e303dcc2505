/*
 * Registered as activity lifecycle callbacks, the class does its work in the post-create hook.
 * Once the crash library's error screen is built, that hook replaces its restart and details
 * buttons' click listeners with ones chosen from the crash config carried in the screen's intent.
 * Every other callback is empty.
 */
package app.click;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import info.belnolor.qwen.R;

/**
 * Puts the app's listeners on CustomActivityOnCrash's error screen once it is created: restart
 * (close, when the config names no screen to restart), and the error details, whose dialog copies
 * them.
 */
public final class CrashScreenSetup implements Application.ActivityLifecycleCallbacks {

    /**
     * Post-create runs after the screen's onCreate, so findViewById finds the buttons its layout
     * already set.
     */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        // Any other activity passes through untouched, and the cast below relies on this check.
        if (!(activity instanceof DefaultErrorActivity)) return;
        DefaultErrorActivity errorActivity = (DefaultErrorActivity) activity;
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(errorActivity.getIntent());
        // With no config in the intent, nothing is replaced and the buttons keep the listeners
        // they had.
        if (config == null) return;
        View restart = errorActivity.findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        // Both conditions must hold, so a hidden button or one with no class to restart gets the
        // second listener.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restart.setOnClickListener(new ActivityClickListener(0, errorActivity, config));
        } else {
            restart.setOnClickListener(new CrashRestartListener(0, errorActivity, config));
        }
        // When details are hidden, the details button's listener is left as it was.
        if (config.isShowErrorDetails()) {
            errorActivity.findViewById(R.id.customactivityoncrash_error_activity_more_info_button)
                    .setOnClickListener(new ScreenActionListener(errorActivity, 0));
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
