/*
 * A Glide target that applies the loaded drawable as a view's background instead of image content.
 * Clearing the load does nothing, so the last background stays on the view.
 */
package app.content2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundDrawableTarget extends CustomTarget<Drawable> {
    public final View view;

    public BackgroundDrawableTarget(View view) {
        this.view = view;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) resource;
        view.setBackground(drawable);

    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
