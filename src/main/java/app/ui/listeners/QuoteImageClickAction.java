package app.ui.listeners;

import android.graphics.Typeface;

import info.belnolor.qwen.view.activities.ImageActivity;
import info.belnolor.qwen.view.activities.QuoteActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import model.VideoItem2;
import databinding.generated.QuoteItemBindingBase;

/**
 * Binds a quote item on tap.
 */
public final class QuoteImageClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final QuoteActivity activity;

    public QuoteImageClickAction(QuoteActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object obj) {
        QuoteItemBindingBase binding = (QuoteItemBindingBase) o;
        VideoItem2 it = (VideoItem2) obj;
        SuperShapeTextView superShapeTextView = binding.quoteText;
        // Keeps the current typeface family and only switches the style to italic.
        superShapeTextView.setTypeface(superShapeTextView.getTypeface(), Typeface.ITALIC);
        
        // Sends the item text first, then the activity's currentQuote, which QuoteViewBinder sets.
        // currentQuote holds the last card bound, which need not be the tapped one: take this card's image.
        activity.currentQuote = it.imageUrl;
        activity.openActivity(ImageActivity.class, 
        kotlin.collections.CollectionsKt.arrayListOf(
            new String[]{it.text, activity.currentQuote}
        ));

        return kotlin.Unit.INSTANCE;
    }
}
