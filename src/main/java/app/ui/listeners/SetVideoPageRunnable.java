/*
 * Moves the videos screen's view pager to a stored page index when run; VideoTabSelector posts it
 * with a delay. It throws the uninitialized-property error if the activity's binding is not set
 * when it finally runs.
 */
package app.ui.listeners;

import databinding.generated.MainBindingBase;
import info.belnolor.qwen.view.activities.VideosActivity;

public final class SetVideoPageRunnable implements Runnable {
    
    public final VideosActivity activity;
    public final int position;
    
    public SetVideoPageRunnable(VideosActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public final void run() {
        VideosActivity activity = this.activity;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        
        MainBindingBase mainBindingBase = activity.binding;
        if (mainBindingBase == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // The position comes from the drawer item that was clicked, fixed when the runnable was
        // built.
        mainBindingBase.viewPager.setCurrentItem(position);
    }
}
