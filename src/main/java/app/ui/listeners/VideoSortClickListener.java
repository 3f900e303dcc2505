/*
 * Each tap advances the stored video sort mode and then passes the list, scroll view and search
 * list captured at construction back to VideosActivity.applyResults. The new mode is written
 * before applyResults is called, and the same three objects are reused on every tap.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.AppPreferences;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import info.belnolor.qwen.view.activities.VideosActivity;

import java.util.List;

/**
 * Sort button for the video list. It advances the stored sort mode and reapplies the same results
 * to the scroll view and the search list.
 */
public final class VideoSortClickListener implements View.OnClickListener {
    public final VideosActivity activity;
    /**
     * The listener keeps the reference it was given, so every click reapplies that same list
     * object.
     */
    public final List results;
    public final DiscreteScrollView scrollView;
    public final RecyclerView search;

    public VideoSortClickListener(VideosActivity videosActivity, List list, DiscreteScrollView discreteScrollView, RecyclerView recyclerView) {
        this.activity = videosActivity;
        this.results = list;
        this.scrollView = discreteScrollView;
        this.search = recyclerView;
    }

    @Override
    public final void onClick(View it) {
        int unused = VideosActivity.DEFAULT_INT;
        // Cycle the sort mode 0 -> 1 -> 2 -> 0
        switch (new AppPreferences(this.activity).getSortMode()) {
            // Each case builds its own AppPreferences for the write.
            case 0:
                new AppPreferences(this.activity).setSortMode(1);
                break;
            case 1:
                new AppPreferences(this.activity).setSortMode(2);
                break;
            case 2:
                new AppPreferences(this.activity).setSortMode(0);
                break;
        }
        // This runs even when no case matched: a stored mode outside 0 to 2 stays as it is and the
        // results are still reapplied.
        this.activity.applyResults(this.results, this.scrollView, this.search);
    }
}
