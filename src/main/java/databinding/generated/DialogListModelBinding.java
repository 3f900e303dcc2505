package databinding.generated;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import binder.BindingBase;

import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

/**
 * Holds the views of one row of a listing sheet (dialog_list_model). Each field is set once in the
 * constructor and is never null by contract.
 */
public abstract class DialogListModelBinding extends BindingBase {
    @NonNull
    public final View container;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ShapedLetterView letterView;

    @NonNull
    public final SuperShapeTextView titleText;

    @NonNull
    public final AppCompatImageView endIcon;

    public static final int DEFAULT_INDEX = 0;

    public DialogListModelBinding(@NonNull Object bindingComponent, @NonNull View root,
            @NonNull View container, @NonNull AppCompatImageView iconImage,
            @NonNull ShapedLetterView letterView, @NonNull SuperShapeTextView titleText,
            @NonNull AppCompatImageView endIcon) {
        super(root, bindingComponent);
        this.container = container;
        this.iconImage = iconImage;
        this.letterView = letterView;
        this.titleText = titleText;
        this.endIcon = endIcon;
    }
}
