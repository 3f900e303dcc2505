package com.suddenh4x.ratingdialog.preferences;

/** Stand-in for AwesomeAppRating's feedback mail (served by no registry here): subject and text; the user picks the address. */
public class MailSettings {
    private final String subject;
    private final String text;

    public MailSettings(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }
}
