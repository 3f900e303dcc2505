package pickers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.chat.AppPreferences;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.SettingsActivity;

/**
 * One click listener for the settings screen's pickers; the int picks the case. Case 2: the reader
 * layout, one of the given names, stored as the layout mode (its index).
 */
public final class ThemeOptionListener implements View.OnClickListener {
    public final SettingsActivity settings;
    public final int type;
    public final ArrayList<String> options;

    public ThemeOptionListener(SettingsActivity activity, int type, ArrayList<String> options) {
        this.settings = activity;
        this.type = type;
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2: {
                AppPreferences prefs = new AppPreferences(settings);
                new AlertDialog.Builder(settings)
                        .setTitle(settings.getString(R.string.reader_type))
                        .setSingleChoiceItems(options.toArray(new String[0]), prefs.getLayoutMode(), (dialog, which) -> {
                            prefs.setLayoutMode(which);
                            dialog.dismiss();
                        })
                        .show();
                return;
            }
            default:
                return;
        }
    }
}
