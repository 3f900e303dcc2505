package app.ui.listeners;

import android.os.Bundle;

import app.chat.BackgroundImages;
import info.belnolor.qwen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Sets up the drawer's account header with one app-icon profile and a random background.
 */
public final class AccountHeaderInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Bundle savedState;

    /**
     * Class AccountHeaderInitializer
     * Purpose: Customize Activity's account header
     *
     * @param savedInstanceState current savedInstanceState for state restoration
     */
    public AccountHeaderInitializer(Bundle savedInstanceState) {
        super(1);
        this.savedState = savedInstanceState;
    }

    @Override
    public Object invoke(Object o) {

        // Customize Activity's AccountHeader Section
        a3.a_2 accountHeader = (a3.a_2) o;
        c9.d_2 config = accountHeader.a;

        Bundle bundle = this.savedState;
        // A null bundle leaves any state already in config.E in place.
        if (bundle != null) {
            config.E = bundle;
        }

        f9.j_2 profile = new f3.a_2().a;
        profile.m = new d9.e_2("");
        profile.n = new d9.e_2("");
        profile.l = new d9.d_2(R.drawable.app_icon);

        g9.b_2[] profiles = new g9.b_2[1];
        profiles[0] = profile;
        // config.C is created on first use so the profile can be appended below.
        if (config.C == null) {
            config.C = new ArrayList<>();
        }
        ArrayList list = config.C;
        if (list != null) {
            // hand the profiles to the drawer's adapter when one is already attached
            c9.f_2 drawer = config.D;
            if (drawer != null) {
                c9.g_2 adapterHolder = drawer.e;
                if (adapterHolder != null) {
                    d.c_2 adapter = adapterHolder.f;
                    if (adapter != null) {
                        s8.i_2[] identifiables = (s8.i_2[]) profiles;
                        s8.i_2[] copy = Arrays.copyOf(identifiables, identifiables.length);
                        int length = copy.length;
                        for (int i = 0; i < length; i++) {
                            adapter.l(copy[i]);
                        }
                    }
                }
            }
            // The profile is added to config.C as well as to the adapter, whether or not an
            // adapter is attached.
            Collections.addAll(list, (g9.b_2[]) Arrays.copyOf(profiles, 1));
        }

        // nextInt(2) yields only 0 or 1, so backgroundImageIds needs at least two entries.
        int randomBackgroundImage = BackgroundImages
                .backgroundImageIds[new Random().nextInt(2)];

        config.u = new d9.d_2(randomBackgroundImage);


        return kotlin.Unit.INSTANCE;
    }
}
