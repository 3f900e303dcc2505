package app.ui.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.chat.AppState;
import app.chat.MarkdownThemeStyle;
import feedback.EmailHelper;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import kotlin.jvm.internal.Ref;
import settings.EmailData;

/**
 * The lesson reader's page client. A finished page hides the progress bar, marks the view loaded
 * and gets the copy buttons when copying is on. Links never navigate the reader: the upgrade link
 * opens the upgrade screen, the loading-error link an e-mail, and any other link asks before it
 * opens outside (a link relative to the page resolves against the lesson's own address).
 */
public final class LessonWebViewClient extends WebViewClient {
    private static final String PAGE_BASE = "file:///android_asset/";

    public final LessonActivity activity;

    public LessonWebViewClient(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.binding.light.stopAnimation();
        activity.binding.light.setVisibility(View.GONE);
        activity.binding.markdownView.loaded = true;
        if (AppState.copyButtonEnabled) {
            MarkdownThemeStyle.injectCopyScript(activity, activity.binding.markdownView);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals("https://app.example/upgrade")) {
            activity.openActivity(UpgradeActivity.class, new ArrayList<>());
        } else if (url.equals("https://site.example/app_loading_error")) {
            EmailHelper.sendEmail(activity, new EmailData(
                    "Loading error: " + activity.binding.headerTV.getText(), null, 12));
        } else {
            Ref.ObjectRef<String> path = new Ref.ObjectRef<>();
            path.element = url.startsWith(PAGE_BASE) ? url.substring(PAGE_BASE.length()) : url;
            Ref.BooleanRef external = new Ref.BooleanRef();
            external.element = !url.startsWith(PAGE_BASE);
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.open))
                    .setMessage(url)
                    .setPositiveButton(activity.getString(R.string.open), new OpenLinkDialogListener(path, external, url, activity))
                    .setNegativeButton(activity.getString(R.string.close), null)
                    .show();
        }
        return true;
    }
}
