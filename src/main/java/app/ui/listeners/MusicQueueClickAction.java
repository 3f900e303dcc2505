/*
 * Handles a tap on a queue entry. It stores the tapped item's path as the current track in shared
 * AppState, refreshes the activity title, and recolors every shared message so that entries with
 * exactly that path are "green" and all others "red". The recolored list is then pushed into the
 * activity's adapter, which redraws in full.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import adapter.QuoteAdapter;
import app.chat.AppState;
import model.VideoItem2;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class MusicQueueClickAction extends Lambda implements Function2 {
    public final MusicPlayerActivity activity;

    public MusicQueueClickAction(MusicPlayerActivity musicPlayerActivity) {
        super(2);
        this.activity = musicPlayerActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        VideoItem2 it = (VideoItem2) p2;
        String previousText = AppState.currentTrackPath;
        AppState.currentTrackPath = it.path;
        int unused = MusicPlayerActivity.DEFAULT_INT;
        MusicPlayerActivity activity = this.activity;
        // Runs after the shared path is set, so the title update can read the new track.
        activity.updateTitle();
        ArrayList<VideoItem2> newMessages = new ArrayList<>();
        for (VideoItem2 imgMsg : AppState.messages) {
            // The items are changed in place, and the new list holds the same objects. Two entries
            // that share the tapped path both turn green.
            imgMsg.color = "red";
            if (Intrinsics.areEqual(imgMsg.path, it.path)) {
                imgMsg.color = "green";
            }
            newMessages.add(imgMsg);
        }
        QuoteAdapter quoteAdapter = activity.videoAdapter;
        // When the adapter is null, both the list update and the redraw are skipped and only the
        // shared state changes.
        if (quoteAdapter != null) {
            quoteAdapter.setItems(newMessages);
        }
        RecyclerView.Adapter adapter = activity.videoAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
