package email;

/** The support e-mail, under the name the billing report's dialog imports. */
public class EmailData extends feedback.EmailData {
    public EmailData(String subject, String body, int defaults) {
        super(subject, body, defaults);
    }
}
