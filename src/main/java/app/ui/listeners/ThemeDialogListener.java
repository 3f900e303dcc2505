/*
 * Dialog click listener for two host activities, selected by kind. Kind 0 casts the activity to
 * LessonActivity, opens the Cyanea theme settings screen with no extras and finishes the lesson.
 * Any other kind casts it to MessageActivity and handles that activity's current intent again.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.jaredrummler.cyanea.prefs.CyaneaSettingsActivity;

import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.activities.MessageActivity;

import java.util.ArrayList;

public final class ThemeDialogListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int kind; //to differentiate between multiple instances

    /**
     * ThemeDialogListener constructor
     *
     * @param activity the activity the dialog belongs to
     * @param kind - a way to differentiate initialization
     */
    public ThemeDialogListener(final BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // This cast throws ClassCastException if kind does not match the activity's class.
                LessonActivity lessonActivity = (LessonActivity) activity;
                int defaultInt = LessonActivity.DEFAULT_INT;
                lessonActivity.openActivity(CyaneaSettingsActivity.class, new ArrayList<>());
                // finish runs after openActivity, so the settings screen is started first and
                // pressing back from it does not return to the lesson.
                lessonActivity.finish();
                break;
            }
            default: {
                MessageActivity messageActivity = (MessageActivity) activity;
                int defaultInt = MessageActivity.DEFAULT_INT;
                messageActivity.handleIntent(messageActivity.getIntent());
                break;
            }
        }
    }
}
