/*
 * Runs the confirm button of several dialogs and picks the action by a type code. Each code
 * assumes a particular host class: 0 a chat screen, 1 the front screen, 2 a listing screen, and
 * any other value a video screen. A wrong pairing fails on the cast. Code 0 deletes the open chat
 * from the Paper store, and code 3 and up act on the shared AppState.statusText.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.VideosActivity;

import io.paperdb.Paper;

import java.util.List;

import app.chat.AppState;
import app.content2.BaseActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import models.ChatThread;

public final class ConfirmActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and must match the concrete class of activity.
     */
    public final int type;

    public final BaseActivity activity;

    public ConfirmActionDialogListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                // Delete the current chat thread and drop its id from the stored list.
                ChatActivity chatActivity = (ChatActivity) this.activity;
                ChatThread chatThread = chatActivity.currentThread;
                if (chatThread == null) {
                    // This Kotlin helper always throws, so the branch stops here when the thread
                    // was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("currentThread");
                    throw null;
                }
                String str = chatThread.id;
                Paper.book().delete("chat_thread_".concat(str));
                // A missing id list reads as an empty list, so removing the id then writes back an
                // empty list.
                Object storedIds = Paper.book().read("all_chat_thread_ids", CollectionsKt.emptyList());
                Intrinsics.checkNotNull(storedIds);
                // The stored list is copied into a mutable list before removal, and the copy is
                // written back under the same key.
                List remainingIds = CollectionsKt.toMutableList((List) storedIds);
                remainingIds.remove(str);
                Paper.book().write("all_chat_thread_ids", remainingIds);
                // The screen closes only after both the thread record and its id are removed.
                chatActivity.finish();
                return;
            case 1:
                FrontActivity.onExitConfirmed((FrontActivity) this.activity, dialogInterface);
                return;
            case 2:
                ((ListingActivity) this.activity).loadListing(null, "");
                return;
            default:
                VideosActivity videosActivity = (VideosActivity) this.activity;
                // A non-empty status text is taken as the video to play; an empty one closes the
                // screen.
                if (AppState.statusText.length() > 0) {
                    videosActivity.playVideo(AppState.statusText);
                    return;
                } else {
                    videosActivity.finish();
                    return;
                }
        }
    }
}
