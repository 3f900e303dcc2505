/*
 * Handles a pick from a search dialog over VideoItem2 entries: the dialog closes, then the picked
 * item opens through ListingActivity.openItem.
 */
package search;

import info.belnolor.qwen.view.activities.ListingActivity;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import model.VideoItem2;

/**
 * The title search over the saved videos (AppState.savedVideos): the picked video plays.
 */
public final class BookmarkSearchCallback implements SearchResultListener<VideoItem2> {
    public final int type;
    public final ListingActivity activity;

    public BookmarkSearchCallback(int type, ListingActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseSearchDialogCompat dialog, VideoItem2 item, int position) {
        // The dialog is dismissed before openItem runs, so it closes even if opening starts
        // another screen.
        dialog.dismiss();
        activity.openItem(item);
    }
}
