package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import info.belnolor.supershapeview.manager.SuperShapeManager;

/**
 * Stand-in for the maker's SuperShapeView library (served by no registry): a RelativeLayout whose
 * background is the rounded shape that getSuperManager() describes.
 */
public class SuperShapeRelativeLayout extends RelativeLayout {
    private final SuperShapeManager superManager;

    public SuperShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public SuperShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperShapeManager(this);
    }

    public SuperShapeManager getSuperManager() {
        return superManager;
    }
}
