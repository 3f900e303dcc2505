/*
 * Two-argument Kotlin function that fills a ListModelBinding row from a ListingActivity.FaqItem.
 * It sets the trimmed title as both the text and the content description, puts a two-digit
 * one-based number in the letter view, and gives that view a random color from the activity's
 * mColors. It also attaches a fresh click listener to the row container.
 */
package info.belnolor.qwen.view.activities;

import app.ui.listeners.ListingClickListener;

import databinding.generated.ListModelBinding;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class ListingItemBinder extends Lambda implements Function2 {
    public final ListingActivity activity;

    public ListingItemBinder(ListingActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object binding, Object item) {
        // The generic entry point casts both arguments, delegates to the typed overload and
        // returns Unit, as Kotlin function types require.
        this.invoke((ListModelBinding) binding, (ListingActivity.FaqItem) item);
        return Unit.INSTANCE;
    }

    public final void invoke(ListModelBinding $this$binding, ListingActivity.FaqItem it) {
        String content = it.title;
        $this$binding.titleText.setText(kotlin.text.StringsKt.trim(content).toString());
        $this$binding.titleText.setContentDescription(kotlin.text.StringsKt.trim(content).toString());
        $this$binding.titleText.setTypeface($this$binding.titleText.getTypeface(), 2);
        // One-based position, padded to two digits
        int kind = it.kind + 1;
        // Example: kind 4 gives 5 and "05", while kind 12 gives "13" with no padding.
        String letter = kind < 10 ? "0" + kind : String.valueOf(kind);
        $this$binding.letterView.setLetter(letter);
        int[] colors = this.activity.mColors;

        // A color is picked on every bind, so a recycled row can change color; an empty mColors
        // array makes random throw.
        $this$binding.letterView.setShapeColor(ArraysKt.random(colors, Random.Default));

        $this$binding.container.setOnClickListener(new ListingClickListener());
    }
}
