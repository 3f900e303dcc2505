/*
 * Drives a MarkdownView's WebView. After each page load it injects the copy script through
 * MarkdownThemeStyle.injectCopyScript when a style was supplied. It also takes over every link the
 * page tries to open and acts only on the upgrade address.
 */
package app.chat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.tiagohm.markdownview.MarkdownView;

import app.content2.BaseActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import java.util.ArrayList;

public final class MarkdownWebViewClient extends WebViewClient {
    public final BaseActivity activity;
    public final MarkdownThemeStyle styler;
    public final MarkdownView markdownView;

    public MarkdownWebViewClient(BaseActivity activity, MarkdownThemeStyle markdownThemeStyle, MarkdownView markdownView) {
        this.activity = activity;
        this.styler = markdownThemeStyle;
        this.markdownView = markdownView;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The style object is only a switch here: with a null style the script is skipped, and
        // this class does not apply its rules.
        if (styler != null) {
            MarkdownView markdownView = this.markdownView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(markdownView, "markdownView");
            MarkdownThemeStyle.injectCopyScript(activity, markdownView);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        // This is an exact string match, so the same address with a query or a trailing slash is
        // not treated as the upgrade link.
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "https://app.example/upgrade")) {
            BaseActivity baseActivity = activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "ba");
            baseActivity.openActivity(UpgradeActivity.class, new ArrayList<>());
        }
        // Returning true cancels the WebView's own navigation for every URL, so any other link
        // does nothing.
        return true;
    }
}
