/*
 * Two-argument Kotlin function that fills a LetterItemBindingBase row for an UpgradeOption: the
 * title text, the id as the letter, a random color from the activity's palette, and the option's
 * icon.
 */
package info.belnolor.qwen.view.activities;

import databinding.generated.LetterItemBindingBase;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class UpgradeItemBinder extends Lambda implements Function2 {
    public final UpgradeAdBlockerActivity activity;

    public UpgradeItemBinder(UpgradeAdBlockerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object binding, Object item) {
        this.invoke((LetterItemBindingBase) binding, (UpgradeAdBlockerActivity.UpgradeOption) item);
        return Unit.INSTANCE;
    }

    public final void invoke(LetterItemBindingBase $this$binding, UpgradeAdBlockerActivity.UpgradeOption it) {
        $this$binding.titleText.setText(it.title);
        $this$binding.titleText.setTypeface($this$binding.titleText.getTypeface(), 2);
        // The id is shown without padding, so option 3 shows "3", unlike the two-digit form in
        // ListingItemBinder.
        $this$binding.letterView.setLetter(String.valueOf(it.id));

        // mColors must already be loaded by onCreate; an empty array makes random throw.
        $this$binding.letterView.setShapeColor(ArraysKt.random(activity.mColors, Random.Default));
        $this$binding.optionsIcon.setImageResource(it.iconRes);
    }
}
