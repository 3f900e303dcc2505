package app.ui.listeners;

import android.view.View;

import app.chat.AppPreferences;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.SettingsActivity;

/**
 * A click listener of the settings screen's option rows; the int picks the case. Case 4:
 * the grid colours row turns the grid colours on or off.
 */
public final class OptionItemListener implements View.OnClickListener {
    public final int type;
    public final SettingsActivity settings;

    public OptionItemListener(int type, SettingsActivity activity) {
        this.type = type;
        this.settings = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 4: {
                AppPreferences prefs = new AppPreferences(settings);
                boolean enabled = !prefs.isGridColorsEnabled();
                prefs.setGridColorsEnabled(enabled);
                // The label names the opposite of the new state, as onResume sets it.
                settings.binding.gridColors.setText(settings.getString(enabled ? R.string.disable_grid_colors : R.string.enable_grid_colors));
                return;
            }
            default:
                return;
        }
    }
}
