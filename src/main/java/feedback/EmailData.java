package feedback;

import com.suddenh4x.ratingdialog.preferences.MailSettings;

/**
 * An e-mail to the app's support address: its subject and body (null for none), also usable as the
 * rating library's MailSettings (the billing report sends it that way). The callers' int (a Kotlin
 * default-argument mask) leaves the recipient and the chooser's title at their defaults.
 */
public class EmailData extends MailSettings {
    public static final String SUPPORT_ADDRESS = "support@site.example";

    public final String subject;
    public final String body;
    public final String to = SUPPORT_ADDRESS;
    public final String chooserTitle = "Send e-mail";

    public EmailData(String subject, String body, int defaults) {
        super(subject, body == null ? "" : body);
        this.subject = subject;
        this.body = body == null ? "" : body;
    }
}
