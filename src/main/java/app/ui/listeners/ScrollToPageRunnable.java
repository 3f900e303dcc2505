/*
 * When run, scrolls VideosActivity's view pager: kind 0 jumps to the last page and any other kind
 * jumps to page 0.
 */
package app.ui.listeners;

import databinding.generated.MainBindingBase;
import info.belnolor.qwen.view.activities.VideosActivity;

public final class ScrollToPageRunnable implements Runnable{
    public final int kind;
    public final VideosActivity activity;
    public ScrollToPageRunnable(VideosActivity activity, int kind){
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                int defaultIndex = VideosActivity.defaultIndex;

                MainBindingBase mainBinding = activity.binding;
                // The last index is videos.size() minus 1, so 5 videos select page 4 and an empty
                // list passes -1.
                mainBinding.viewPager.setCurrentItem(activity.videos.size() - 1);
                return;
            default:
                MainBindingBase mainBinding2 = activity.binding;
                mainBinding2.viewPager.setCurrentItem(0);
                return;
        }

    }
}
