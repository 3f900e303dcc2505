/*
 * Holds the five views of an item card for a data-binding subclass. Each view is passed once to
 * the constructor and kept in a public final field, while the root view and binding component go
 * up to BindingBase. ItemAltBindingImpl supplies these views from its own id lookup of the layout.
 */
package databinding.generated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import binder.BindingBase;

import info.belnolor.supershapeview.view.SuperShapeTextView;

public abstract class ItemAltBindingBase extends BindingBase {
    @NonNull
    public final TextView descText;

    @NonNull
    public final CardView rootCard;

    @NonNull
    public final SuperShapeTextView nameText;

    @NonNull
    public final ImageView optionsIcon;

    @NonNull
    public final AppCompatImageView thumbImage;

    public static final int DEFAULT_INDEX = 0;

    public ItemAltBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            @NonNull TextView descText, @NonNull CardView rootCard, @NonNull SuperShapeTextView nameText,
            @NonNull ImageView optionsIcon, @NonNull AppCompatImageView thumbImage) {
        // The superclass takes the root before the component, the reverse of this constructor's
        // parameter order.
        super(root, bindingComponent);
        this.descText = descText;
        this.rootCard = rootCard;
        this.nameText = nameText;
        this.optionsIcon = optionsIcon;
        this.thumbImage = thumbImage;
    }
}
