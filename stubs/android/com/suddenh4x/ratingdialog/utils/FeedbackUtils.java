package com.suddenh4x.ratingdialog.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.suddenh4x.ratingdialog.logging.RatingLogger;
import com.suddenh4x.ratingdialog.preferences.MailSettings;

/** Stand-in for AwesomeAppRating's feedback helper (served by no registry here): opens a mail app with the feedback mail. */
public final class FeedbackUtils {
    private FeedbackUtils() {
    }

    public static void openMailFeedback(Context context, MailSettings mailSettings) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, mailSettings.getSubject());
        if (mailSettings.getText() != null) mail.putExtra(Intent.EXTRA_TEXT, mailSettings.getText());
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            RatingLogger.INSTANCE.info("no mail app for the feedback mail");
            Toast.makeText(context, "No mail app found.", Toast.LENGTH_LONG).show();
        }
    }
}
