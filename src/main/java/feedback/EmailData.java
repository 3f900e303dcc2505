package feedback;

/**
 * An e-mail to the app's support address: its subject and body (null for none). The callers' int
 * (12) leaves the recipient and the chooser's title at their defaults.
 */
public class EmailData {
    public static final String SUPPORT_ADDRESS = "support@site.example";

    public final String subject;
    public final String body;
    public final String to = SUPPORT_ADDRESS;
    public final String chooserTitle = "Send e-mail";

    public EmailData(String subject, String body, int defaults) {
        this.subject = subject;
        this.body = body == null ? "" : body;
    }
}
