package app.chat;

import android.app.Activity;
import android.content.Context;

import b7.b_2;
import b7.d_2;
import b7.s_2;

public final class ChatActivityHelper {

    public final Activity activity;
    public final b_2 billing;

    public ChatActivityHelper(Activity activity) {
        this.activity = activity;

        s_2 component;
        // d_2.h is created once under the class lock and shared by every helper. When there is no
        // application context, the activity is used instead.
        synchronized (d_2.class) {
            if (d_2.h == null) {
                Context applicationContext = activity.getApplicationContext();
                d_2.h = new s_2(new androidx.lifecycle.t_2(
                        applicationContext != null ? applicationContext : (Context) activity));
            }
            component = d_2.h;
        }
        this.billing = (b_2) component.a.a();
    }
}
