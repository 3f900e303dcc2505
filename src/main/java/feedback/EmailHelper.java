/*
 * Sends an ACTION_SENDTO mailto intent through a chooser, taking the address, subject and body
 * from an EmailData. If ActivityNotFoundException is thrown, a toast shows the address instead.
 * send is the same call under another name.
 */
package feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppUtils;

/** Opens the user's mail app on an e-mail to the support address. */
public final class EmailHelper {
    private EmailHelper() {
    }

    public static void sendEmail(Context context, EmailData email) {
        // The mailto URI limits the handlers to mail apps, and the address is also put in
        // EXTRA_EMAIL for apps that read that extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email.to});
        intent.putExtra(Intent.EXTRA_SUBJECT, email.subject);
        intent.putExtra(Intent.EXTRA_TEXT, email.body);
        try {
            context.startActivity(Intent.createChooser(intent, email.chooserTitle));
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(context, "No e-mail app: write to " + email.to);
        }
    }

    public static void send(Context context, EmailData email) {
        sendEmail(context, email);
    }
}
