/*
 * Handles clicks in dialogs on the upgrade and thread-list screens, chosen by a type code. Codes 0
 * and 1 run the same steps: they close the dialog and open an e-mail with a subject built from the
 * billing state, the app name and a localized header. Any other code deletes every saved chat
 * thread from the Paper store and then refreshes the list. The host must be an upgrade screen for
 * codes 0 and 1 and a thread-list screen otherwise.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.ThreadsListActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.util.List;

import app.content2.BaseActivity;
import feedback.EmailData;
import strings.PathUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import support.EmailHelper;

public final class ThreadActionDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public final BaseActivity host;

    public ThreadActionDialogListener(BaseActivity clickHost, int type) {
        this.type = type;
        this.host = clickHost;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                // Report the billing state by e-mail.
                UpgradeActivity upgradeActivity = (UpgradeActivity) this.host;
                dialog.dismiss();
                // The updatesEnabled flag is reported as the isBillingConnected value in the
                // subject.
                boolean billingConnected = upgradeActivity.updatesEnabled;
                String string = upgradeActivity.getResources().getString(R.string.app_name);
                // Removes the "(Unofficial)" marker case-sensitively and trims, so "Notes
                // (Unofficial)" becomes "Notes".
                String string2 = StringsKt.trim(StringsKt.replace(string, "(Unofficial)", "", false)).toString();
                String string3 = upgradeActivity.getResources().getString(R.string.subject_header);
                StringBuilder sb2 = new StringBuilder("isBillingConnected ");
                sb2.append(billingConnected);
                sb2.append(" - (");
                sb2.append(string2);
                sb2.append(" v2 ");
                // PathUtil.build completes the subject from the builder, the localized header and
                // a closing parenthesis.
                String subject = PathUtil.build(sb2, string3, ")");
                EmailHelper.send(upgradeActivity, new EmailData(subject, null, 12));
                return;
            case 1:
                UpgradeActivity upgradeActivity2 = (UpgradeActivity) this.host;
                dialog.dismiss();
                boolean billingConnected2 = upgradeActivity2.updatesEnabled;
                String string4 = upgradeActivity2.getResources().getString(R.string.app_name);
                // Same steps as type 0.
                String string5 = StringsKt.trim(StringsKt.replace(string4, "(Unofficial)", "", false)).toString();
                String string6 = upgradeActivity2.getResources().getString(R.string.subject_header);
                StringBuilder sb3 = new StringBuilder("isBillingConnected ");
                sb3.append(billingConnected2);
                sb3.append(" - (");
                sb3.append(string5);
                sb3.append(" v2 ");
                String subject2 = PathUtil.build(sb3, string6, ")");
                EmailHelper.send(upgradeActivity2, new EmailData(subject2, null, 12));
                return;
            default:
                // Delete every stored chat thread.
                ThreadsListActivity threadsListActivity = (ThreadsListActivity) this.host;
                Book book = Paper.book();
                // This list is read once and iterated, so the ids removed from the store during
                // the loop do not change what is iterated.
                Object threadIds = book.read("all_chat_thread_ids", CollectionsKt.emptyList());
                Intrinsics.checkNotNull(threadIds);
                for (String str : (List<String>) threadIds) {
                    // For each id, the thread record is deleted first and then its id is removed
                    // from a fresh copy of the stored list.
                    Paper.book().delete("chat_thread_".concat(str));
                    Object storedIds = Paper.book().read("all_chat_thread_ids", CollectionsKt.emptyList());
                    Intrinsics.checkNotNull(storedIds);
                    List remainingIds = CollectionsKt.toMutableList((List) storedIds);
                    remainingIds.remove(str);
                    // The list is written back each pass; with ids a and b it goes from [a, b] to
                    // [b] to [].
                    Paper.book().write("all_chat_thread_ids", remainingIds);
                }
                // Refreshed once, after all deletions are done.
                threadsListActivity.refreshThreads();
                return;
        }
    }
}
