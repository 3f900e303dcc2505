package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import info.belnolor.supershapeview.manager.SuperShapeManager;

/**
 * Stand-in for the maker's SuperShapeView library (served by no registry): a TextView whose
 * background is the rounded shape that getSuperManager() describes.
 */
public class SuperShapeTextView extends AppCompatTextView {
    private final SuperShapeManager superManager;

    public SuperShapeTextView(Context context) {
        this(context, null);
    }

    public SuperShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperShapeManager(this);
    }

    public SuperShapeManager getSuperManager() {
        return superManager;
    }
}
