/*
 * Opens the chat for a tapped thread row. It looks up the thread id by the holder's current
 * adapter position rather than by a position saved when the row was bound.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import info.belnolor.qwen.view.activities.ThreadsListActivity;

public final class ThreadItemClickListener implements View.OnClickListener {
    public final ThreadsListActivity.ThreadAdapter.ThreadViewHolder holder;
    public final ThreadsListActivity activity;
    public final ThreadsListActivity.ThreadAdapter adapter;

    public ThreadItemClickListener(ThreadsListActivity.ThreadAdapter.ThreadViewHolder threadViewHolder, ThreadsListActivity threadsListActivity, ThreadsListActivity.ThreadAdapter threadAdapter) {
        this.holder = threadViewHolder;
        this.activity = threadsListActivity;
        this.adapter = threadAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        int pos = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for example while the row is being removed; the click is
        // then ignored. A valid position indexes adapter.threads, so that list must match the
        // adapter's rows.
        if (pos != -1) {
            String id = this.adapter.threads.get(pos).id;
            int unused = ThreadsListActivity.DEFAULT_INT;
            this.activity.openChat(id);
        }
    }
}
