/*
 * Dispatches a dialog button press by an integer code. Codes 0 and 1 open the upgrade screen from
 * the animations or the chat activity, and any other code invokes a Kotlin no-argument function.
 * Because target is held as Object, each code must be paired with the matching type, or the cast
 * in onClick throws ClassCastException.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import info.belnolor.qwen.view.activities.AnimationsActivity;
import info.belnolor.qwen.view.activities.ChatActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Object target;

    public DialogActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (actionType) {
            case 0:
                onClickAnimationsOpenUpgradeACTION(dialog, (AnimationsActivity) target);
                break;
            case 1:
                onClickOpenUpgradeACTION(dialog, (ChatActivity) target);
                break;
            default:
                // Every code other than 0 or 1, negatives included, lands here, so target must be
                // a Function0 for those codes. The function's return value is discarded.
                onClickEditorExitACTION(dialog, (Function0) target);
                break;
        }
    }

    private void onClickEditorExitACTION(DialogInterface dialog, Function0 target) {
        target.invoke();
    }

    private void onClickOpenUpgradeACTION(DialogInterface dialog, ChatActivity target) {
        target.openActivity(UpgradeActivity.class, new ArrayList<>());
    }

    private void onClickAnimationsOpenUpgradeACTION(DialogInterface dialog, AnimationsActivity target) {
        target.openActivity(UpgradeActivity.class, new ArrayList<>());
    }
}
