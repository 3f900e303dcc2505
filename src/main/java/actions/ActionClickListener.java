package actions;

import android.view.View;

import app.chat.LanguageManager;
import info.belnolor.qwen.view.activities.FrontActivity;

/**
 * Buttons of the front screen's sheets; type picks the action. 4: the content language picker.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final FrontActivity activity;

    public ActionClickListener(int type, FrontActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 4:
                LanguageManager.showLanguagePicker(activity);
                break;
        }
    }
}
