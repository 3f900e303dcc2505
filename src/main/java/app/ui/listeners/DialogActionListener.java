/*
 * One dialog click handler serves four dialogs, chosen by a type code, and the meaning of first
 * and second changes with that code. Code 0 switches the chat thread's model or shows an upgrade
 * prompt. Code 1 opens a link and then loads a lesson or shows an ad. Code 2 starts a background
 * job for a listing item. Any other code checks an unlock code typed by the user. It reads and
 * sets global AppState flags: the full unlock sets streaming, which code 1 later tests.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.ListingItemJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.chat.AppConfig;
import app.chat.AppPreferences;
import app.chat.AppState;
import app.content2.ActivationLinkClient;
import app.content2.BaseActivity;
import app.content2.CompletionCallback;
import app.content2.IgnoreResultFunction;
import async.CoroutineLauncher;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import models.ChatThread;
import models.ListingItem;
import util.CollectionUtils;
import util.DispatcherProvider;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int type;

    /**
     * Per type: the model list for 0, the lesson screen for 1, the listing item for 2 and the host
     * activity otherwise.
     */
    public final Object second;

    /**
     * Per type: the chat screen for 0, the URL for 1, the listing screen for 2 and the code
     * EditText otherwise.
     */
    public final Object first;

    public DialogActionListener(Object obj, int type, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WaitDialog.TYPE messageType = WaitDialog.TYPE.SUCCESS;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.type) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) obj2;
                // Each Pair holds a display name first and the model value second; which is the
                // clicked row's index into this list.
                List list = (List) obj;
                if (AppState.connected) {
                    ChatThread chatThread = chatActivity.currentThread;
                    if (chatThread == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentThread");
                        throw null;
                    }
                    // Rebuilds the thread with only the fifth copy argument changed to the chosen
                    // pair's second value; all other fields carry over.
                    ChatThread updatedThread = chatThread.copy(chatThread.id, chatThread.title, chatThread.summary, chatThread.messages, (String) ((Pair) list.get(which)).getSecond(), chatThread.createdAt, chatThread.updatedAt, chatThread.priority);
                    ChatThread.ChatThreadCompanion.save(updatedThread);
                    // Saved first, then swapped in, so the screen and the store hold the same
                    // updated thread.
                    chatActivity.currentThread = updatedThread;
                    dialogInterface.dismiss();
                    String str = "Model updated to " + ((Pair) list.get(which)).getFirst();
                    IgnoreResultFunction ignoreResultFunction = IgnoreResultFunction.IGNORE_RESULT;
                    TipDialog.show(str, messageType).setDialogLifecycleCallback(new CompletionCallback(ignoreResultFunction));
                    return;
                }
                // Model switching is a pro feature: list the models in the upgrade prompt.
                StringBuilder sb2 = new StringBuilder();
                Iterator it = list.iterator();
                int count = 0;
                while (it.hasNext()) {
                    Pair model = (Pair) it.next();
                    count++;
                    // With two pairs named A and B, the body lists "1. A ✓" and "2. B ✓", one per
                    // line.
                    sb2.append(count + ". " + model.getFirst() + " ✓");
                    sb2.append('\n');
                }
                String string = chatActivity.getString(R.string.pro_feature);
                String str2 = chatActivity.getString(R.string.unlock_pro_features) + ":\n\n" + sb2;
                String string2 = chatActivity.getString(R.string.upgrade);
                chatActivity.showProDialog(string, str2, string2, new ChatActivity.OpenUpgradeAction(chatActivity));
                dialogInterface.dismiss();
                return;
            case 1:
                String url = (String) obj2;
                LessonActivity lessonActivity = (LessonActivity) obj;
                dialogInterface.dismiss();
                // The link opens before the branch below, so the lesson load or the ad follows on
                // return to this screen.
                lessonActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                // The ad is shown only when both streaming and connected are false.
                if (AppState.streaming || AppState.connected) {
                    lessonActivity.loadContent(AppState.transitionKey);
                    return;
                } else {
                    CollectionUtils.showAd(lessonActivity);
                    return;
                }
            case 2:
                ListingActivity listingActivity = (ListingActivity) obj2;
                ListingItem listingItem = (ListingItem) obj;
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                // Each click gets a new empty list wrapped in a Ref, which the job can fill.
                objectRef.element = new ArrayList();
                // Runs the job on the background dispatcher in the listing screen's lifecycle
                // scope, so it is tied to that screen's lifecycle.
                CoroutineLauncher.launch(CollectionUtils.lifecycleScope(listingActivity), DispatcherProvider.background, new ListingItemJob(objectRef, listingActivity, listingItem, null), 2);
                return;
            default:
                EditText editText = (EditText) obj2;
                BaseActivity baseActivity = (BaseActivity) obj;
                String code = editText.getText().toString();
                // Unlock codes: first the ad-free codes, then the full edition codes.
                if (code.length() > 0 && AppConfig.licenseKeysBackup.contains(code)) {
                    new AppPreferences(baseActivity).setAdsBlocked(true);
                    AppState.signedIn = true;
                    String string4 = baseActivity.getString(R.string.ads_disabled_msg);
                    TipDialog.show(string4, messageType).setDialogLifecycleCallback(new ActivationLinkClient.AdsDisabledCallback(baseActivity));
                    return;
                }
                // An empty code fails both length tests and ends here with the error tip.
                if (code.length() <= 0 || !AppConfig.licenseKeys.contains(code)) {
                    String string5 = baseActivity.getString(R.string.invalid_code);
                    TipDialog.show(string5, WaitDialog.TYPE.ERROR);
                    return;
                } else {
                    // Records the full edition in preferences and sets the streaming flag for the
                    // running process.
                    new AppPreferences(baseActivity).setEdition("full_edition");
                    AppState.streaming = true;
                    String string6 = baseActivity.getString(R.string.congrats_full_version);
                    TipDialog.show(string6, messageType).setDialogLifecycleCallback(new ActivationLinkClient.ActivationSuccessCallback(baseActivity));
                    return;
                }
        }
    }
}
