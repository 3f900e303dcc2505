/*
 * Receives a string through a WebView ValueCallback and ignores it, showing the same fixed toast
 * on every call, whatever the value is.
 */
package app.ui.listeners;

import android.webkit.ValueCallback;

import app.chat.AppUtils;
import info.belnolor.qwen.view.activities.PageActivity;

public final class ImageProcessedCallback implements ValueCallback<String> {
    public final PageActivity activity;

    public ImageProcessedCallback(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        AppUtils.showToast(activity, "Image processed successfully");
    }
}
