package app.chat;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class AppUpdateHelper {

    public final Activity activity;
    public final AppUpdateManager billing;

    public AppUpdateHelper(Activity activity) {
        this.activity = activity;

        // The factory builds its component once and shares it with every helper. When there is no
        // application context, the activity is used instead.
        this.billing = AppUpdateManagerFactory.create(activity);
    }

    /** The update manager (the field's name is billing). */
    public AppUpdateManager getUpdateManager() {
        return billing;
    }
}
