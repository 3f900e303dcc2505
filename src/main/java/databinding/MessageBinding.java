/*
 * Holds the message screen's views. The caller supplies them through the constructor, and getRoot
 * hands back the root as the RootBinding contract requires.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the message screen (message). bg is the root itself.
 */
public final class MessageBinding implements RootBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bg;

    @NonNull
    public final SuperShapeTextView cancelTV;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final ShapedImageView mImg;

    @NonNull
    public final AppCompatTextView msgTV;

    @NonNull
    public final SuperShapeTextView okTV;

    /**
     * After the two roots, the parameters follow alphabetical field order. cancelTV, headerTV and
     * okTV share a type, so swapping them compiles but binds the wrong view, and nothing here
     * checks for nulls.
     */
    public MessageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
            @NonNull SuperShapeTextView cancelTV, @NonNull SuperShapeTextView headerTV,
            @NonNull ShapedImageView mImg, @NonNull AppCompatTextView msgTV,
            @NonNull SuperShapeTextView okTV) {
        this.rootView = rootView;
        this.bg = bg;
        this.cancelTV = cancelTV;
        this.headerTV = headerTV;
        this.mImg = mImg;
        this.msgTV = msgTV;
        this.okTV = okTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Code that needs the screen's top view can go through this or bg, since both name the
        // same layout.
        return rootView;
    }
}
