/*
 * Holds the quote carousel's views in final fields filled once by the constructor, and getRoot
 * returns the RelativeLayout root. The DiscreteScrollView is exposed as is, with no adapter or
 * listener attached here.
 */
package databinding.generated;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the quote carousel (quote). bg is the root itself.
 */
public final class QuoteBinding implements RootBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Passed separately from rootView; the two are one object only if the caller supplies the same
     * layout for both.
     */
    @NonNull
    public final RelativeLayout bg;

    @NonNull
    public final DiscreteScrollView disc;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final SuperShapeTextView shuffleBtn;

    public QuoteBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
            @NonNull DiscreteScrollView disc, @NonNull SuperShapeTextView headerTV,
            @NonNull SuperShapeTextView shuffleBtn) {
        this.rootView = rootView;
        this.bg = bg;
        this.disc = disc;
        this.headerTV = headerTV;
        this.shuffleBtn = shuffleBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
