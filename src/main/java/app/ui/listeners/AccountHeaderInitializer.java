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
        com.mikepenz.materialdrawer.AccountHeaderBuilder accountHeader = (com.mikepenz.materialdrawer.AccountHeaderBuilder) o;
        com.mikepenz.materialdrawer.AccountHeaderBuilder config = accountHeader;

        Bundle bundle = this.savedState;
        // A null bundle leaves any saved state already in the builder in place.
        if (bundle != null) {
            config.withSavedInstance(bundle);
        }

        com.mikepenz.materialdrawer.model.ProfileDrawerItem profile = new com.mikepenz.materialdrawer.model.ProfileDrawerItem();
        profile.setName(new com.mikepenz.materialdrawer.holder.StringHolder(""));
        profile.setEmail(new com.mikepenz.materialdrawer.holder.StringHolder(""));
        profile.setIcon(new com.mikepenz.materialdrawer.holder.ImageHolder(R.drawable.app_icon));

        com.mikepenz.materialdrawer.model.interfaces.IProfile[] profiles = new com.mikepenz.materialdrawer.model.interfaces.IProfile[1];
        profiles[0] = profile;
        // addProfiles creates the profile list on first use, hands the profiles to the drawer's
        // id distributor when a drawer is already attached, and appends them to the list.
        config.addProfiles(profiles);

        // nextInt(2) yields only 0 or 1, so backgroundImageIds needs at least two entries.
        int randomBackgroundImage = BackgroundImages
                .backgroundImageIds[new Random().nextInt(2)];

        config.withHeaderBackground(new com.mikepenz.materialdrawer.holder.ImageHolder(randomBackgroundImage));


        return kotlin.Unit.INSTANCE;
    }
}
