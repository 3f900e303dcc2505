/*
 * Drawer-item click action for VideosActivity that, after a 300 ms delay, posts a
 * ScrollToPageRunnable of kind 1, which moves the activity's view pager to its first page.
 */
package app.ui.listeners;

import android.os.Handler;

import info.belnolor.qwen.view.activities.VideosActivity;

public final class DelayedScrollAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideosActivity activity;

    public DelayedScrollAction(VideosActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        VideosActivity activity = this.activity;
        Handler handler = activity.handler;
        // Without a handler nothing is scheduled, but false is still returned.
        if (handler != null) {
            handler.postDelayed(new ScrollToPageRunnable(activity, 1), 300L);
        }

        // PrimaryItemConfigurator casts this value to the click listener's Boolean result.
        return Boolean.FALSE;
    }
}
