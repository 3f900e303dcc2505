/*
 * Handles a choice in a thread's options dialog: index 0 opens a rename dialog prefilled with the
 * thread title, 1 opens a delete confirmation, and any other index does nothing. Each follow-up
 * dialog gives its positive action to a separate listener that holds the thread and the activity.
 * Cancel passes a null listener, so it only dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import models.ChatThread;
import app.rating.RenameListener;
import info.belnolor.qwen.view.activities.ThreadsListActivity;

public final class ThreadRenameDeleteListener implements DialogInterface.OnClickListener {
    public final ThreadsListActivity activity;
    public final ChatThread thread;

    public ThreadRenameDeleteListener(ThreadsListActivity threadsListActivity, ChatThread chatThread) {
        this.activity = threadsListActivity;
        this.thread = chatThread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int unused = ThreadsListActivity.DEFAULT_INT;
        // which is the index of the chosen item in the options list.
        if (which == 0) {
            EditText input = new EditText(this.activity);
            EditText editText = input;
            EditText editText2 = editText;
            editText2.setText(this.thread.title);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Rename Conversation");
            builder.setView(editText);
            // RenameListener receives the same EditText shown in the dialog, so it reads the
            // edited text when Rename is pressed.
            builder.setPositiveButton("Rename", new RenameListener(editText2, this.thread, this.activity, 1));
            builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener) null);
            builder.show();
            return;
        }
        if (which != 1) {
            return;
        }
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
        builder2.setTitle("Delete Conversation");
        builder2.setMessage("Are you sure you want to delete this conversation? This action cannot be undone.");
        // Deletion runs in LinkOrThreadDialogListener with code 1, and only after Delete is
        // confirmed in this second dialog.
        builder2.setPositiveButton("Delete", new LinkOrThreadDialogListener(1, this.activity, this.thread));
        builder2.setNegativeButton("Cancel", (DialogInterface.OnClickListener) null);
        builder2.show();
    }
}
