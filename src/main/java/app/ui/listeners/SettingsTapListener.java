package app.ui.listeners;

import android.view.View;

import com.jaredrummler.cyanea.Cyanea;

import java.util.ArrayList;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.AppUtils;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

/**
 * Two settings rows: which 0 turns the intro screen on or off, and any other value is the dark
 * mode row (a paid feature: the upgrade screen for free users).
 */
public final class SettingsTapListener implements View.OnClickListener {
    public final SettingsActivity settings;
    public final int which;

    public SettingsTapListener(SettingsActivity activity, int which) {
        this.settings = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0: {
                AppPreferences prefs = new AppPreferences(settings);
                boolean enabled = !prefs.isIntroScreenEnabled();
                prefs.setIntroScreenEnabled(enabled);
                // The label names the opposite of the new state, as onResume sets it.
                settings.binding.introScreenSetting.setText(settings.getString(enabled ? R.string.disable_intro_screen : R.string.enable_intro_screen));
                break;
            }
            default: {
                if (!AppState.streaming && !AppState.connected) {
                    settings.openActivity(UpgradeActivity.class, new ArrayList<>());
                    return;
                }
                // Cyanea's base theme follows its background: a dark one makes the dark theme,
                // which the lessons read into AppState.darkTheme.
                boolean dark = Cyanea.getInstance().getBaseTheme() != Cyanea.BaseTheme.DARK;
                Cyanea.getInstance().edit().background(dark ? 0xFF303030 : 0xFFFAFAFA).apply();
                AppState.darkTheme = dark;
                AppUtils.showToast(settings, settings.getString(dark ? R.string.dark_mode_on : R.string.dark_mode_off));
                break;
            }
        }
    }
}
