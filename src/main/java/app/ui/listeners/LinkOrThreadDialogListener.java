/*
 * Dialog click listener with two behaviours selected by kind. Kind 0 treats data as a URL string
 * and target as a LessonActivity: it opens the URL with an ACTION_VIEW intent and then plays a
 * transition. Any other kind treats data as a ChatThread and target as a ThreadsListActivity: it
 * deletes that thread from Paper storage and refreshes the list.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppState;
import models.ChatThread;
import info.belnolor.qwen.view.activities.LessonActivity;
import transitions.ActivityTransitions;
import info.belnolor.qwen.view.activities.ThreadsListActivity;

import io.paperdb.Paper;

import java.io.Serializable;
import java.util.List;

public final class LinkOrThreadDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Serializable data;
    public final androidx.appcompat.app.AppCompatActivity target;

    /**
     * * LinkOrThreadDialogListener constructor
     *
     * @param kind - a way to differentiate initialization
     * @param target the activity the dialog belongs to
     * @param data
     * - a String if as in [LessonActivity]
     * - a ChatThread if as in [ThreadsListActivity]
     */
    public LinkOrThreadDialogListener(int kind, androidx.appcompat.app.AppCompatActivity target, Serializable data) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // These casts throw ClassCastException if data or target does not match the chosen
                // kind.
                String url = (String) this.data;
                LessonActivity activity = (LessonActivity) this.target;
                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // The chosen transition plays only while streaming or connected; otherwise animateBack is
                // called and playTransition is skipped.
                if (!AppState.streaming && !AppState.connected) {
                    ActivityTransitions.animateBack(activity);
                    return;
                }
                activity.playTransition(AppState.transitionKey);
            } break;
            default: {
                ChatThread thread = (ChatThread) this.data;
                ThreadsListActivity activity = (ThreadsListActivity) this.target;
                int defaultIndex = ThreadsListActivity.DEFAULT_INT;

                String threadId = thread.id;
                // The thread record is stored under chat_thread_ plus its id, so an id of abc
                // deletes key chat_thread_abc; the separate all_chat_thread_ids list is then
                // rewritten without that id.
                Paper.book().delete("chat_thread_".concat(threadId));
                // The stored id list is copied into a mutable list before removal. A missing key
                // reads as an empty list, and remove then changes nothing. If an id is duplicated,
                // only its first occurrence is removed.
                List<String> arrayList = kotlin.collections.CollectionsKt.toMutableList(
                        (List) Paper.book().read("all_chat_thread_ids", kotlin.collections.CollectionsKt.emptyList()) );
                arrayList.remove(threadId);
                Paper.book().write("all_chat_thread_ids", arrayList);
                // The refresh runs only after both storage updates have been made.
                activity.refreshThreads();
            }
        }
    }

}
