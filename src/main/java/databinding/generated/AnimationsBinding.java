/*
 * Gathers the views of one screen, each passed separately to the constructor, and returns the
 * ConstraintLayout root through getRoot. Nothing here inflates a layout or looks views up, so
 * whoever calls the constructor must supply every view. Two extra fields, nextButton and navBar,
 * get no arguments of their own and are filled from nextBtn and prevBtn.
 */
package databinding.generated;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the animations screen (features). bg is the root itself.
 */
public final class AnimationsBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bg;

    @NonNull
    public final SuperShapeLinearLayout cardEight;

    @NonNull
    public final SuperShapeLinearLayout cardFive;

    @NonNull
    public final SuperShapeLinearLayout cardFour;

    @NonNull
    public final SuperShapeLinearLayout cardOne;

    @NonNull
    public final SuperShapeLinearLayout cardSeven;

    @NonNull
    public final SuperShapeLinearLayout cardSix;

    @NonNull
    public final SuperShapeLinearLayout cardThree;

    @NonNull
    public final SuperShapeLinearLayout cardTwo;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final ShapedImageView imgEight;

    @NonNull
    public final ShapedImageView imgFive;

    @NonNull
    public final ShapedImageView imgFour;

    @NonNull
    public final ShapedImageView imgOne;

    @NonNull
    public final ShapedImageView imgSeven;

    @NonNull
    public final ShapedImageView imgSix;

    @NonNull
    public final ShapedImageView imgThree;

    @NonNull
    public final ShapedImageView imgTwo;

    @NonNull
    public final SuperShapeTextView nextBtn;

    /** nextBtn and prevBtn under the names the page buttons' listener uses. */
    public final SuperShapeTextView nextButton;
    public final SuperShapeTextView navBar;

    @NonNull
    public final SuperShapeTextView prevBtn;

    @NonNull
    public final TextView tvEight;

    @NonNull
    public final TextView tvFive;

    @NonNull
    public final TextView tvFour;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvSeven;

    @NonNull
    public final TextView tvSix;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final SuperShapeTextView upgradeBtn;

    /**
     * Takes the views in this order: rootView, bg, the eight cards, headerTV, the eight images,
     * nextBtn, prevBtn, the eight text views and upgradeBtn. Within each group of eight the
     * suffixes run Eight, Five, Four, One, Seven, Six, Three, Two. Views of one type are
     * interchangeable to the compiler, so a swapped pair still builds but binds the wrong card.
     */
    public AnimationsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
            @NonNull SuperShapeLinearLayout cardEight, @NonNull SuperShapeLinearLayout cardFive,
            @NonNull SuperShapeLinearLayout cardFour, @NonNull SuperShapeLinearLayout cardOne,
            @NonNull SuperShapeLinearLayout cardSeven, @NonNull SuperShapeLinearLayout cardSix,
            @NonNull SuperShapeLinearLayout cardThree, @NonNull SuperShapeLinearLayout cardTwo,
            @NonNull SuperShapeTextView headerTV, @NonNull ShapedImageView imgEight,
            @NonNull ShapedImageView imgFive, @NonNull ShapedImageView imgFour,
            @NonNull ShapedImageView imgOne, @NonNull ShapedImageView imgSeven,
            @NonNull ShapedImageView imgSix, @NonNull ShapedImageView imgThree,
            @NonNull ShapedImageView imgTwo, @NonNull SuperShapeTextView nextBtn,
            @NonNull SuperShapeTextView prevBtn, @NonNull TextView tvEight,
            @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvOne,
            @NonNull TextView tvSeven, @NonNull TextView tvSix, @NonNull TextView tvThree,
            @NonNull TextView tvTwo, @NonNull SuperShapeTextView upgradeBtn) {
        // No argument is checked for null; the @NonNull marks only inform tools and lint.
        this.rootView = rootView;
        this.bg = bg;
        this.cardEight = cardEight;
        this.cardFive = cardFive;
        this.cardFour = cardFour;
        this.cardOne = cardOne;
        this.cardSeven = cardSeven;
        this.cardSix = cardSix;
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.headerTV = headerTV;
        this.imgEight = imgEight;
        this.imgFive = imgFive;
        this.imgFour = imgFour;
        this.imgOne = imgOne;
        this.imgSeven = imgSeven;
        this.imgSix = imgSix;
        this.imgThree = imgThree;
        this.imgTwo = imgTwo;
        this.nextBtn = nextBtn;
        this.prevBtn = prevBtn;
        // These two copy nextBtn and prevBtn, so the four button fields point at just two views.
        this.nextButton = nextBtn;
        this.navBar = prevBtn;
        this.tvEight = tvEight;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvOne = tvOne;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.upgradeBtn = upgradeBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView. bg is a separate constructor argument, so whether it is the same
        // object depends on the caller.
        return rootView;
    }
}
