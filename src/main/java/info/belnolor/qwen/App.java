package info.belnolor.qwen;

import android.app.Application;
import android.util.Log;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.jaredrummler.cyanea.Cyanea;
import com.kongzue.dialogx.DialogX;
import io.paperdb.Paper;

/* The Application: the store, the theme colours, the dialogs, the crash screen and the analytics call every screen makes. */
public class App extends Application {
    public static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
        Cyanea.init(this, getResources());
        DialogX.init(this);
        CustomActivityOnCrash.install(this);
        CaocConfig.Builder.create().apply();
        registerActivityLifecycleCallbacks(new app.click.CrashScreenSetup());
    }

    /* Analytics is a service that is not rebuilt here: the event is logged. */
    public static void logEvent(String event, String name, String type) {
        Log.i(TAG, "event " + event + " name=" + name + " type=" + type);
    }

    public static void trackEvent(String event, String name, String type) {
        logEvent(event, name, type);
    }
}
