/*
 * On click, expands a RelativeLayout container to a fixed height and tints an image gray. The
 * layout params object is the one passed in, so the change is made on that shared instance.
 */
package app.ui.listeners;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;

public final class ExpandImageClickListener implements View.OnClickListener {
    public final RelativeLayout.LayoutParams layoutParams;

    public final RelativeLayout container;

    public final FrontActivity activity;

    public final ImageView imageView;

    public ExpandImageClickListener(RelativeLayout.LayoutParams layoutParams, RelativeLayout relativeLayout, ImageView imageView, FrontActivity frontActivity) {
        this.layoutParams = layoutParams;
        this.container = relativeLayout;
        this.imageView = imageView;
        this.activity = frontActivity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout.LayoutParams layoutParams = this.layoutParams;
        FrontActivity frontActivity = this.activity;
        // The height is in pixels, so the same value gives a different on-screen size on different
        // screen densities.
        layoutParams.height = 900;
        // The params are assigned again so the container runs a new layout with the height it was
        // given.
        this.container.setLayoutParams(layoutParams);
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(frontActivity, R.color.gray));
        ImageViewCompat.setImageTintList(this.imageView, colorStateList);
    }
}
