/*
 * Two-argument Kotlin function that, given a ListModelBinding and a ListingActivity.FaqItem,
 * restyles the title typeface and opens the activity's success message dialog with the item's
 * title and body.
 */
package info.belnolor.qwen.view.activities;

import app.chat.AppState;

import databinding.generated.ListModelBinding;

import info.belnolor.qwen.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListingSuccessBinder extends Lambda implements Function2 {
    public final ListingActivity activity;

    public ListingSuccessBinder(ListingActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object binding, Object item) {
        this.invoke((ListModelBinding) binding, (ListingActivity.FaqItem) item);
        return Unit.INSTANCE;
    }

    public final void invoke(ListModelBinding $this$binding, ListingActivity.FaqItem it) {
        $this$binding.titleText.setTypeface($this$binding.titleText.getTypeface(), 2);
        // The button label comes from R.string.ok, and the icon is always ok_thumbs_128 rather
        // than anything from the item.
        activity.showMessageDialog("SUCCESS", "BACK", it.title, it.body, activity.getString(R.string.ok), "", AppState.transitionKey, R.drawable.ok_thumbs_128);
    }
}
