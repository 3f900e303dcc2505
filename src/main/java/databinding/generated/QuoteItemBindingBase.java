/*
 * Holds four views of a quote row for a data-binding subclass. Each view arrives once through the
 * constructor into a public final field, and the root and binding component go to BindingBase.
 * QuoteItemBindingImpl supplies the views from its id lookup.
 */
package databinding.generated;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import binder.BindingBase;

import info.belnolor.supershapeview.view.SuperShapeTextView;

public abstract class QuoteItemBindingBase extends BindingBase {
    @NonNull
    public final TextView authorText;

    @NonNull
    public final CardView thumbCard;

    @NonNull
    public final SuperShapeTextView quoteText;

    @NonNull
    public final AppCompatImageView thumbImage;

    public static final int DEFAULT_INDEX = 0;

    public QuoteItemBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            @NonNull TextView authorText, @NonNull CardView thumbCard,
            @NonNull SuperShapeTextView quoteText, @NonNull AppCompatImageView thumbImage) {
        // The superclass takes the root before the component, the reverse of this constructor's
        // order.
        super(root, bindingComponent);
        this.authorText = authorText;
        this.thumbCard = thumbCard;
        this.quoteText = quoteText;
        this.thumbImage = thumbImage;
    }
}
