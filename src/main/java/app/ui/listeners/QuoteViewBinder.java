/*
 * Binds one VideoItem2 to a quote card binding for QuoteActivity. It fills the quote and author
 * texts with matching content descriptions, then loads a thumbnail through Glide with a
 * placeholder and a centre crop. When the item has images, one is picked at random and written to
 * both item.imageUrl and activity.currentQuote. Otherwise a randomly chosen bundled background is
 * loaded.
 */
package app.ui.listeners;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.chat.BackgroundImages;
import model.VideoItem2;
import databinding.generated.QuoteItemBindingBase;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.QuoteActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.Random;

public final class QuoteViewBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final QuoteActivity activity;

    public QuoteViewBinder(QuoteActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object obj) {
        QuoteItemBindingBase binding = (QuoteItemBindingBase) o;
        VideoItem2 item = (VideoItem2) obj;

        SuperShapeTextView quoteText = binding.quoteText;
        quoteText.setText(item.text);
        quoteText.setContentDescription(item.text);
        TextView author = binding.authorText;
        author.setText(item.author);
        author.setContentDescription(item.author);

        // alternateAuthor replaces author whenever its trimmed text is non-empty.
        if (kotlin.text.StringsKt.trim(item.alternateAuthor).toString().length() > 0) {
            author.setText(item.alternateAuthor);
            author.setContentDescription(item.alternateAuthor);
        }

        // nextInt(2) yields only 0 or 1, so only the first two entries of backgroundImageIds can
        // be picked; the value is computed even when item images are used.
        int defaultBackgroundImage = BackgroundImages
                .backgroundImageIds[new Random().nextInt(2)];

        AppCompatImageView imageView = binding.thumbImage;
        com.bumptech.glide.request.BaseRequestOptions requestManager;
        // With images present, the picked one is also stored in activity.currentQuote, which
        // QuoteImageClickAction later passes on. With no images, a bundled default is loaded.
        if (!item.images.isEmpty()) {
            // Kotlin's random picks uniformly from the list and throws on an empty one, which the
            // emptiness check above rules out.
            String randomImage = (String) kotlin.collections.CollectionsKt.random(item.images, kotlin.random.Random.Default);
            activity.currentQuote = randomImage;
            item.imageUrl = randomImage;

            requestManager = com.bumptech.glide.Glide.with(activity)
                    .load(activity.currentQuote);

        } else {
            requestManager = com.bumptech.glide.Glide.with(activity).load(defaultBackgroundImage);
        }

        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager
                .placeholder(R.drawable.curtain_smaller))
                .centerCrop())
                .into(imageView);

        return kotlin.Unit.INSTANCE;
    }
}
