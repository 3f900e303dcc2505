package support;

import android.content.Context;

import com.suddenh4x.ratingdialog.preferences.MailSettings;
import com.suddenh4x.ratingdialog.utils.FeedbackUtils;

/** Sends a feedback e-mail under the name the billing report uses: the rating library's mail. */
public final class EmailHelper {
    private EmailHelper() {}

    public static void send(Context context, MailSettings mail) { FeedbackUtils.openMailFeedback(context, mail); }
}
