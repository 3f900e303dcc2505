package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import info.belnolor.supershapeview.manager.SuperShapeManager;

/**
 * Stand-in for the maker's SuperShapeView library (served by no registry): a LinearLayout whose
 * background is the rounded shape that getSuperManager() describes.
 */
public class SuperShapeLinearLayout extends LinearLayout {
    private final SuperShapeManager superManager;

    public SuperShapeLinearLayout(Context context) {
        this(context, null);
    }

    public SuperShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperShapeManager(this);
    }

    public SuperShapeManager getSuperManager() {
        return superManager;
    }
}
