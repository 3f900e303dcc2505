package app.ui.listeners;

import android.view.View;

import info.belnolor.qwen.view.activities.SettingsActivity;

/**
 * The settings rows SettingsActivity wires by this name: SettingsItemClickListener's (0 the manual
 * activation dialog, any other value the syntax highlighter row).
 */
public final class SettingsOptionListener implements View.OnClickListener {
    public final SettingsItemClickListener rows;

    public SettingsOptionListener(SettingsActivity activity, int which) {
        this.rows = new SettingsItemClickListener(activity, which);
    }

    @Override
    public void onClick(View view) {
        rows.onClick(view);
    }
}
