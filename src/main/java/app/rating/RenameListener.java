package app.rating;

import android.content.DialogInterface;
import android.widget.EditText;

import info.belnolor.qwen.view.activities.ThreadsListActivity;
import models.ChatThread;

/**
 * The app's dialog listeners merged into one class; the int picks the case. Case 1: "Rename" in
 * the thread list's rename prompt. A non-empty name becomes the thread's title, the thread is
 * saved and the list reloads; an empty name changes nothing.
 */
public final class RenameListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final ChatThread thread;
    public final ThreadsListActivity activity;
    public final int type;

    public RenameListener(EditText input, ChatThread thread, ThreadsListActivity activity, int type) {
        this.input = input;
        this.thread = thread;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1:
                String title = input.getText().toString();
                if (title.isEmpty()) {
                    return;
                }
                ChatThread.save(thread.copy(thread.id, title, thread.summary, thread.messages,
                        thread.modelId, thread.createdAt, thread.updatedAt, thread.priority));
                activity.refreshThreads();
                return;
            default:
                return;
        }
    }
}
