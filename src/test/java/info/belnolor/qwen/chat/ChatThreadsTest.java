/*
 * Drives the thread list from start to end. Two threads are saved through ChatThread.save and the
 * front screen's Conversations card is tapped. The intent that tap starts is used to build
 * ThreadsListActivity. Its rows start ChatActivity, and a long press opens an item dialog whose
 * first item renames and second deletes, each confirmed through the positive button. UpgradeTest
 * shares the static helpers latest and positive, and both idle the main looper so dialogs or
 * handlers posted by a click have run before the next step reads them.
 */
package info.belnolor.qwen.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.chat.AppState;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.SheetItemsTest;
import info.belnolor.qwen.view.activities.ThreadsListActivity;
import io.paperdb.Paper;
import models.ChatThread;

/** C1: the thread list, from the front screen's Conversations card: new, open, rename, delete, delete all. */
@RunWith(RobolectricTestRunner.class)
public class ChatThreadsTest {
    /**
     * Idles first because a dialog shown from posted work is not yet the latest one. The cast
     * throws ClassCastException if the newest dialog is not an AppCompat AlertDialog.
     */
    public static AlertDialog latest() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the confirm button, then idles so whatever the click posts has run before the caller
     * asserts.
     */
    public static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first EditText under view, visiting children in index
     * order; it returns null when the tree holds none.
     */
    static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = edit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void threadListOpensRenamesAndDeletesThreads() {
        // Removes the stored id list so only the two threads saved below are listed, which the
        // item count of 2 further down relies on.
        Paper.book().delete("all_chat_thread_ids");
        ChatThread alpha = new ChatThread().copy(java.util.UUID.randomUUID().toString(), "Alpha", null,
                new java.util.ArrayList<>(), ChatThread.DEFAULT_MODEL, new java.util.Date(), new java.util.Date(), 0);
        ChatThread.save(alpha);
        ChatThread.save(new ChatThread().copy("b", "Beta", null, new java.util.ArrayList<>(),
                ChatThread.DEFAULT_MODEL, new java.util.Date(), new java.util.Date(), 0));
        AppState.channelList = new java.util.ArrayList<>();
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        SheetItemsTest.tapCard(front, front.getString(R.string.conversations));
        Intent list = shadowOf(front).getNextStartedActivity();
        assertEquals(ThreadsListActivity.class.getName(), list.getComponent().getClassName());
        ThreadsListActivity activity = Robolectric.buildActivity(ThreadsListActivity.class, list).setup().get();
        // Without a measure and layout the RecyclerView creates no row views, and
        // findViewByPosition below would return null.
        activity.recyclerView.measure(1000, 1000);
        activity.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals(2, activity.adapter.getItemCount());

        activity.findViewById(R.id.fabNewChat).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(!started.hasExtra("thread_id"));

        // The test does not fix the adapter's order, so the row of thread b is found by its id:
        // position 0 if it comes first, else 1.
        int row = activity.adapter.threads.get(0).id.equals("b") ? 0 : 1;
        View rowView = activity.recyclerView.getLayoutManager().findViewByPosition(row);
        rowView.performClick();
        assertEquals("b", shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));

        rowView.performLongClick();
        // Item 0 of the long-press dialog is rename; its click shows the rename dialog that the
        // next latest() call picks up.
        latest().getListView().performItemClick(null, 0, 0);
        AlertDialog rename = latest();
        edit(rename.getWindow().getDecorView()).setText("Gamma");
        positive(rename);
        assertEquals("Gamma", ChatThread.load("b").title);

        // Laid out again so the row views match the adapter after the rename, before the second
        // long press.
        activity.recyclerView.layout(0, 0, 1000, 1000);
        activity.recyclerView.getLayoutManager().findViewByPosition(row).performLongClick();
        // Item 1 is delete. The positive click confirms it, after which load("b") gives null and
        // one thread remains.
        latest().getListView().performItemClick(null, 1, 1);
        positive(latest());
        assertEquals(null, ChatThread.load("b"));
        assertEquals(1, activity.adapter.getItemCount());

        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        positive(latest());
        // Delete all is expected to leave the id list stored as an empty list, not removed, and to
        // show the empty view.
        assertTrue(((List<?>) Paper.book().read("all_chat_thread_ids")).isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
