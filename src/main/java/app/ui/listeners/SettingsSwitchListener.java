package app.ui.listeners;

import android.view.View;

import com.jaredrummler.cyanea.prefs.CyaneaSettingsActivity;

import java.util.ArrayList;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.AppUtils;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

/**
 * Two paid settings rows: which 0 turns the lessons' copy-code button on or off, and any other
 * value opens the theme colours. Free users get the upgrade screen instead.
 */
public final class SettingsSwitchListener implements View.OnClickListener {
    public final SettingsActivity settings;
    public final int which;

    public SettingsSwitchListener(SettingsActivity activity, int which) {
        this.settings = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (!AppState.streaming && !AppState.connected) {
            settings.openActivity(UpgradeActivity.class, new ArrayList<>());
            return;
        }
        switch (which) {
            case 0: {
                // The copy button's flag is stored as copyButtonEnabled, as the lesson menu stores it.
                AppPreferences prefs = new AppPreferences(settings);
                boolean enabled = !prefs.getCopyButtonEnabled();
                prefs.setCopyButtonEnabled(enabled);
                AppState.copyButtonEnabled = enabled;
                AppUtils.showToast(settings, settings.getString(enabled ? R.string.copy_enabled : R.string.copy_disabled));
                break;
            }
            default:
                settings.openActivity(CyaneaSettingsActivity.class, new ArrayList<>());
                break;
        }
    }
}
