package dialogs;

import app.content2.BaseActivity;

/** Dialog shortcuts of the listing sheet's rows. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** An error message with the plain (NORMAL) dialog's close button. */
    public static void showError(BaseActivity activity, String title, String message) {
        activity.showDialog(title, message, "NORMAL", null);
    }
}
