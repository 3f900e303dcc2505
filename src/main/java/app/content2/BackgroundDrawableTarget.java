package app.content2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import imaging.ImageTarget;

/**
 * Sets the loaded drawable as the view's background, not as image content. A resource that is not
 * a Drawable fails the cast.
 */
public final class BackgroundDrawableTarget extends ImageTarget<Drawable> {
    public final View view;

    public BackgroundDrawableTarget(ViewGroup view) {
        this.view = view;
    }

    @Override
    public final void onResourceLoaded(Object resource) {
        Drawable drawable = (Drawable) resource;
        view.setBackground(drawable);

    }
}
