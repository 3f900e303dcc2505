/*
 * On a long press of a chat-thread row, looks up the thread at the holder's current adapter
 * position. It shows a dialog titled with that thread, offering Rename and Delete, and
 * ThreadRenameDeleteListener handles the choice. It returns true only when the dialog is shown, so
 * the long press stays unconsumed for a row with no position.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import info.belnolor.qwen.view.activities.ThreadsListActivity;
import models.ChatThread;

public final class ThreadLongClickListener implements View.OnLongClickListener {
    public final ThreadsListActivity.ThreadAdapter.ViewHolder holder;
    public final ThreadsListActivity activity;
    public final ThreadsListActivity.ThreadAdapter adapter;

    public ThreadLongClickListener(ThreadsListActivity.ThreadAdapter.ViewHolder holder, ThreadsListActivity activity,
            ThreadsListActivity.ThreadAdapter adapter) {
        this.holder = holder;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        boolean handled;
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is being removed or
        // is not yet bound, and the thread list can't be indexed then.
        if (position != -1) {
            ChatThread mThread = adapter.threads.get(position);
            // AlertDialog reports the chosen item's index as which, 0 for Rename and 1 for Delete.
            String[] items = new String[]{"Rename", "Delete"};
            AlertDialog.Builder mMakeUp = new AlertDialog.Builder(activity);
            mMakeUp.setTitle(mThread.title);
            ThreadRenameDeleteListener mListener = new ThreadRenameDeleteListener(activity, mThread);
            mMakeUp.setItems(items, mListener);
            mMakeUp.show();
            handled = true;
        } else {
            handled = false;
        }

        return handled;

    }
}
