package helpers;

import app.chat.AppState;
import app.content2.BaseActivity;

/** The screen-closing helper the restart action calls by this name. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** Finishes the screen with the transition chosen on the animations screen. */
    public static void finishScreen(BaseActivity screen) {
        screen.finish();
        screen.handleBackPress(AppState.transitionKey);
    }
}
