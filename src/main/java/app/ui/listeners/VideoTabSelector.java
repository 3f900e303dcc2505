/*
 * Records the chosen video tab on the activity and schedules the pager switch. It sets
 * currentPosition and currentTitle, posts SetVideoPageRunnable to the activity's handler with a
 * 300 ms delay, and returns false. If the handler is null, the fields are still updated but the
 * page does not change.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import info.belnolor.qwen.view.activities.VideosActivity;

public final class VideoTabSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    
    public final VideosActivity activity;
    public final int position;
    public final String title;
    
    public VideoTabSelector(VideosActivity activity, int position, String title) {
        super(1);
        this.activity = activity;
        this.position = position;
        this.title = title;
    }
    
    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        VideosActivity activity = this.activity;
        int position = this.position;
        String title = this.title;
        
        activity.currentPosition = position;
        // A null title throws here, after currentPosition is already set but before currentTitle
        // changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "t");
        activity.currentTitle = title;
        
        Handler handler = activity.handler;
        if (handler != null) {
            // The runnable reads the binding only when it runs, 300 ms later, so the activity must
            // still hold its binding then.
            handler.postDelayed(new SetVideoPageRunnable(activity, position), 300L);
        }
        // Boolean.FALSE is the value TabPageConfigurator returns from the drawer click listener.
        return Boolean.FALSE;
    }
}
