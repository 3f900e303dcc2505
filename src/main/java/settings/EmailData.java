package settings;

/** The support e-mail, under the name the activation link's caller imports. */
public class EmailData extends feedback.EmailData {
    public EmailData(String subject, String body, int defaults) {
        super(subject, body, defaults);
    }
}
