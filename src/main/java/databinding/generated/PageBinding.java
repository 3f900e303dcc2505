/*
 * Holds the web tool page's four views in final fields set once by the constructor, and getRoot
 * returns the ConstraintLayout root. The WebView is exposed as is, so any loading or configuration
 * of it is done by the code using the binding, not here.
 */
package databinding.generated;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the web tool page (page).
 */
public final class PageBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final SuperShapeLinearLayout topCard;

    @NonNull
    public final WebView webView;

    public PageBinding(@NonNull ConstraintLayout rootView, @NonNull SuperShapeTextView headerTV,
            @NonNull SuperShapeLinearLayout topCard, @NonNull WebView webView) {
        this.rootView = rootView;
        this.headerTV = headerTV;
        this.topCard = topCard;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root layout, not topCard or webView.
        return rootView;
    }
}
