package search;

import info.belnolor.qwen.view.activities.ListingActivity;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import model.VideoItem;

/**
 * The title search over a listing's rows: the picked row opens as a tap on it does.
 */
public final class SearchCallback implements SearchResultListener<VideoItem> {
    public final ListingActivity activity;

    public SearchCallback(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseSearchDialogCompat dialog, VideoItem item, int position) {
        dialog.dismiss();
        activity.openItem(item);
    }
}
