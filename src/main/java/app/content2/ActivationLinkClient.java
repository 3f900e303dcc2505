/*
 * Intercepts navigation in a WebView and turns two fixed page addresses into native actions. One
 * address opens an email draft and the other opens a dialog that asks for an activation code. The
 * override returns true for every URL, so the WebView never navigates by itself. The two nested
 * callbacks run when a WaitDialog is dismissed: each shows a success dialog with a restart button
 * on the host screen and then finishes that screen.
 */
package app.content2;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import info.belnolor.qwen.R;

import java.util.Objects;

import app.chat.AppState;
import app.ui.listeners.DialogActionListener;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.dialogs.WaitDialog;
import feedback.EmailHelper;
import settings.EmailData;
import text.ResourceText;
import text.StringExtensions;
import text.StringKt;
import textutil.TextConcat;

public final class ActivationLinkClient extends WebViewClient {
    public final BaseActivity host;

    public ActivationLinkClient(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        BaseActivity screen = host;

        if (Objects.equals(url, "https://site.example/email")) {
            String manualLabel = screen.getString(R.string.activate_manually);
            String appName = screen.getString(R.string.app_name);

            // The text is the manual-activation label, a space, and the app name with the literal
            // "(Unofficial)" removed and then trimmed. For example, an app name "Foo (Unofficial)"
            // becomes "Foo " after the removal and "Foo" after the trim.
            String message = TextConcat.join(manualLabel, " ", StringKt.trim(StringExtensions.replace(appName, "(Unofficial)", "")).toString());
            EmailHelper.sendEmail(screen, new EmailData(message, null, 12));
        } else if (Objects.equals(url, "https://site.example/activate-manually")) {
            // The EditText is created in code and given both to the dialog as its body and to
            // DialogActionListener, so the positive button can read whatever code the user typed.
            EditText editText = new EditText(screen);

            AlertDialog.Builder builder = new AlertDialog.Builder(screen);
            builder.setTitle(screen.getString(R.string.activate_manually));
            builder.setMessage(screen.getString(R.string.activate_enter_code));
            builder.setView(editText);
            builder.setPositiveButton(screen.getString(R.string.activate), new DialogActionListener(editText, 3, screen));
            // A null listener on the negative button means it only closes the dialog.
            builder.setNegativeButton(screen.getString(R.string.close), null);
            builder.create().show();
        }
        return true;
    }

    public static final class AdsDisabledCallback extends DialogLifecycleCallback<WaitDialog> {
        public final BaseActivity screen;

        public AdsDisabledCallback(BaseActivity screen) {
            this.screen = screen;
        }

        @Override
        public final void onDismiss(WaitDialog event) {
            WaitDialog dialog = (WaitDialog) event;

            BaseActivity screen = this.screen;
            String title = screen.getString(R.string.ads_disabled_successfully);

            // The body text comes from ResourceText.getStringChecked, called with the resolved
            // title, the screen and the thank-you resource ID, with the quoted call texts passed
            // alongside.
            String message = ResourceText.getStringChecked(
                    title,
                    "getString(R.string.ads_disabled_successfully)", screen,
                    R.string.thanks_after_adblocker,
                    "getString(R.string.thanks_after_adblocker)"
            );

            String restartLabel = screen.getString(R.string.restart);

            // The result dialog is requested before finish() runs, while the screen is still
            // alive. AppState.transitionKey is read at dismissal time, not when the callback was
            // built.
            screen.showResultDialog(
                    "SUCCESS", "RESTART", title, message,
                    restartLabel, "",
                    AppState.transitionKey, R.drawable.thanks_128
            );
            screen.finish();
        }
    }


    /**
     * Follows the same flow as AdsDisabledCallback, differing only in the title and message
     * resources, which here describe a completed activation.
     */
    public static final class ActivationSuccessCallback extends DialogLifecycleCallback<WaitDialog> {
        public final BaseActivity screen;

        public ActivationSuccessCallback(BaseActivity screen) {
            this.screen = screen;
        }

        @Override
        public final void onDismiss(WaitDialog event) {
            WaitDialog dialog = (WaitDialog) event;

            BaseActivity screen = this.screen;
            String title = screen.getString(R.string.full_version_activated);

            String message = ResourceText.getStringChecked(
                    title,
                    "getString(R.string.full_version_activated)", screen,
                    R.string.thanks_after_activation,
                    "getString(R.string.thanks_after_activation)"
            );

            String restartLabel = screen.getString(R.string.restart);

            screen.showResultDialog(
                    "SUCCESS", "RESTART", title, message,
                    restartLabel, "",
                    AppState.transitionKey, R.drawable.thanks_128
            );

            screen.finish();
        }
    }

    public static final int REQUEST_CODE = 0;
}
