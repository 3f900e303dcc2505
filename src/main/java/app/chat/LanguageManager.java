/*
 * Builds a single-choice dialog whose entries are the configured language codes, each shown by its
 * name in that same language, with the current content language preselected. A tap saves the code,
 * sets it in AppState and recreates the activity.
 */
package app.chat;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.Locale;

/**
 * The content language picker: lists AppConfig.supportedLanguages, stores the pick and reloads
 * the screen so its lists come in that language.
 */
public final class LanguageManager {

    public static void showLanguagePicker(Activity activity) {
        List<String> codes = AppConfig.supportedLanguages;
        String[] names = new String[codes.size()];
        // This stays -1, so nothing is preselected, when no code equals AppState.contentLanguage.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            Locale locale = new Locale(codes.get(i));
            names[i] = locale.getDisplayLanguage(locale);
            if (codes.get(i).equals(AppState.contentLanguage)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Language")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    String code = codes.get(which);
                    new AppPreferences(activity).setLanguage(code);
                    AppState.contentLanguage = code;
                    // recreate() comes last, after both the stored preference and the in-memory
                    // language hold the new code.
                    activity.recreate();
                })
                .show();
    }

    private LanguageManager() {
    }
}
