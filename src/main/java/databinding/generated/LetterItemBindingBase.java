/*
 * Holds four views of a letter item row and offers a static inflate that builds the matching
 * binding from the upgrade_model layout. Inflation goes through BindingBase.inflateInternal, and
 * the result is cast to this type. The constructor stores each view in a public final field and
 * sends the root and binding component to the superclass.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import binder.BindingBase;

import info.belnolor.qwen.R;
import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public abstract class LetterItemBindingBase extends BindingBase {
    @NonNull
    public final ShapedLetterView letterView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView optionsIcon;

    @NonNull
    public final SuperShapeTextView titleText;

    public static final int DEFAULT_INDEX = 0;

    public LetterItemBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            @NonNull ShapedLetterView letterView, @NonNull CardView cardView,
            @NonNull ImageView optionsIcon, @NonNull SuperShapeTextView titleText) {
        // The superclass takes the root before the component, the reverse of this constructor's
        // parameter order.
        super(root, bindingComponent);
        this.letterView = letterView;
        this.cardView = cardView;
        this.optionsIcon = optionsIcon;
        this.titleText = titleText;
    }

    /** Inflates upgrade_model and binds it. */
    @NonNull
    public static LetterItemBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent and attach flag are passed through unchanged. The cast throws
        // ClassCastException if inflateInternal returns a binding of another type.
        return (LetterItemBindingBase) BindingBase.inflateInternal(inflater, R.layout.upgrade_model, parent, attachToParent);
    }
}
