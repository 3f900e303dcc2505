/*
 * Holds the test page's views. The caller finds the views and passes them in, and getRoot returns
 * the root through RootBinding.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the test page (test). bg is the root itself.
 */
public final class ActivityTestBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bg;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final ImageView menuImg;

    @NonNull
    public final SuperShapeLinearLayout topCard;

    @NonNull
    public final WebView webView;

    public ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
            @NonNull SuperShapeTextView headerTV, @NonNull ImageView menuImg,
            @NonNull SuperShapeLinearLayout topCard, @NonNull WebView webView) {
        this.rootView = rootView;
        this.bg = bg;
        this.headerTV = headerTV;
        this.menuImg = menuImg;
        this.topCard = topCard;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns rootView, not bg, though the caller passes the same layout for both.
        return rootView;
    }
}
