package info.belnolor.supershapeview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import info.belnolor.supershapeview.manager.SuperShapeManager;

/**
 * Stand-in for the maker's SuperShapeView library (served by no registry): an EditText whose
 * background is the rounded shape that getSuperManager() describes.
 */
public class SuperShapeEditText extends AppCompatEditText {
    private final SuperShapeManager superManager;

    public SuperShapeEditText(Context context) {
        this(context, null);
    }

    public SuperShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        superManager = new SuperShapeManager(this);
    }

    public SuperShapeManager getSuperManager() {
        return superManager;
    }
}
