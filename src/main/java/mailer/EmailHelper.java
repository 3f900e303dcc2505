package mailer;

import android.content.Context;

import feedback.EmailData;

/** Sends the support e-mail under the name the billing report's dialog uses. */
public final class EmailHelper {
    private EmailHelper() {
    }

    public static void send(Context context, EmailData email) {
        feedback.EmailHelper.send(context, email);
    }
}
