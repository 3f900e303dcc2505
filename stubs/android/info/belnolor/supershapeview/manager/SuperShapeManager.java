package info.belnolor.supershapeview.manager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for the maker's SuperShapeView library (served by no registry): the shape of one
 * SuperShape view. Change {@link #attributes}, then call renderer.refresh() to draw it: a rounded
 * rectangle with a fill, a stroke and cornerRadius at its corners (a bottom corner's own radius,
 * when 0 or more, takes its place).
 * The view's own background colour, if it has one, is the first fill.
 */
public final class SuperShapeManager {
    public final Attributes attributes;
    public final Renderer renderer;
    private final View view;

    public SuperShapeManager(View view) {
        this.view = view;
        this.attributes = new Attributes();
        this.renderer = new Renderer();
        Drawable background = view.getBackground();
        if (background == null || background instanceof ColorDrawable) {
            attributes.solidColor = background == null ? Color.TRANSPARENT : ((ColorDrawable) background).getColor();
            renderer.refresh();
        }
    }

    public float dpToPx(float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    public final class Attributes {
        public int solidColor = Color.TRANSPARENT;
        public int strokeColor = Color.TRANSPARENT;
        public float strokeWidth = dpToPx(2f);
        public float cornerRadius = dpToPx(8f);
        public float bottomLeftRadius = -1f;
        public float bottomRightRadius = -1f;
    }

    public final class Renderer {
        /** Draws the view's background from the current attributes. */
        public void refresh() {
            Attributes a = attributes;
            float top = a.cornerRadius;
            float br = a.bottomRightRadius >= 0 ? a.bottomRightRadius : a.cornerRadius;
            float bl = a.bottomLeftRadius >= 0 ? a.bottomLeftRadius : a.cornerRadius;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{top, top, top, top, br, br, bl, bl});
            shape.setColor(a.solidColor);
            shape.setStroke(Math.round(a.strokeWidth), a.strokeColor);
            view.setBackground(shape);
            view.invalidate();
        }
    }
}
