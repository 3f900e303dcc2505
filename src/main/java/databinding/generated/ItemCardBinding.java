/*
 * Keeps four views of a card row for direct access, with no binding pass or dirty state. The
 * constructor stores the views, and getRoot returns the card view as the row's root.
 */
package databinding.generated;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

public final class ItemCardBinding implements RootBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final SuperShapeTextView actionText;

    @NonNull
    public final AppCompatImageView trailingIcon;

    public ItemCardBinding(@NonNull CardView cardView, @NonNull AppCompatImageView leftIcon,
            @NonNull SuperShapeTextView actionText, @NonNull AppCompatImageView trailingIcon) {
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.actionText = actionText;
        this.trailingIcon = trailingIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The card passed first to the constructor is the root handed to RootBinding callers.
        return cardView;
    }
}
