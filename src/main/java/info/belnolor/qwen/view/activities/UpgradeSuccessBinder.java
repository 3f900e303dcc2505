/*
 * Two-argument Kotlin function that, for an UpgradeOption row, restyles its title and opens the
 * activity's success message dialog with the option's title, message and icon.
 */
package info.belnolor.qwen.view.activities;

import app.chat.AppState;

import databinding.generated.LetterItemBindingBase;

import info.belnolor.qwen.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UpgradeSuccessBinder extends Lambda implements Function2 {
    public final UpgradeAdBlockerActivity activity;

    @Override
    public final Object invoke(Object binding, Object item) {
        this.invoke((LetterItemBindingBase) binding, (UpgradeAdBlockerActivity.UpgradeOption) item);
        return Unit.INSTANCE;
    }

    public void invoke(LetterItemBindingBase $this$binding, UpgradeAdBlockerActivity.UpgradeOption it) {
        $this$binding.titleText.setTypeface($this$binding.titleText.getTypeface(), 2);
        // Unlike ListingSuccessBinder, the icon follows the option's iconRes, so each option shows
        // its own picture.
        activity.showMessageDialog("SUCCESS", "BACK", it.title, it.message, activity.getString(R.string.ok), "", AppState.transitionKey, it.iconRes);
    }

    public UpgradeSuccessBinder(UpgradeAdBlockerActivity activity) {
        super(2);
        this.activity = activity;
    }
}
