package app.ui.listeners;

import android.view.View;

import info.belnolor.qwen.view.activities.FeedbackActivity;
import app.chat.AppState;

/**
 * A click listener of the feedback screen; the int picks the case. Case 0:
 * the close icon leaves the screen with the chosen back transition.
 */
public final class SendClickListener implements View.OnClickListener {
    public final int type;
    public final FeedbackActivity activity;

    public SendClickListener(int type, FeedbackActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();
                activity.handleBackPress(AppState.transitionKey);
                return;
            default:
                return;
        }
    }
}
