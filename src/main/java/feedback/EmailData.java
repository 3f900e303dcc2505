package feedback;

import com.suddenh4x.ratingdialog.preferences.MailSettings;

/**
 * A feedback e-mail's subject and text under the name the billing report uses: the rating
 * library's MailSettings. mask is the Kotlin default-argument mask of the original call.
 */
public class EmailData extends MailSettings {
    public EmailData(String subject, String text, int mask) {
        super(subject, text);
    }
}
