/*
 * Holds the music player's views in final fields set once by the constructor, and getRoot returns
 * the outer FrameLayout. The constructor's sixteen parameters fill seventeen fields, because
 * mSuperRelativeLayout is stored twice: under its own name and as superRelativeLayout. Callers
 * must pass every view already found, in parameter order.
 */
package databinding.generated;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeRelativeLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the music player (activity_musicplayer). rootLayout is the root itself.
 */
public final class MusicPlayerBinding implements RootBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SuperShapeLinearLayout bottomCard;

    @NonNull
    public final AppCompatImageView closeImg;

    @NonNull
    public final AppCompatImageView closeMenuImg;

    @NonNull
    public final AppCompatImageView downloadBtn;

    @NonNull
    public final AppCompatImageView fab;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final AppCompatImageView loopImg;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * This is passed separately from rootView, so whether it is the same object as rootView
     * depends only on what the caller supplies.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * This field and the superRelativeLayout field below always hold the same object, because the
     * constructor assigns both from one parameter and both are final.
     */
    @NonNull
    public final SuperShapeRelativeLayout mSuperRelativeLayout;

    /** mSuperRelativeLayout under the name the toolbar listener uses. */
    public final SuperShapeRelativeLayout superRelativeLayout;

    @NonNull
    public final AppCompatImageView nextImg;

    @NonNull
    public final AppCompatImageView optionsImg;

    @NonNull
    public final AppCompatImageView previousImg;

    @NonNull
    public final SuperShapeTextView songTV;

    @NonNull
    public final AppCompatImageView toggleImg;

    public MusicPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull SuperShapeLinearLayout bottomCard, @NonNull AppCompatImageView closeImg,
            @NonNull AppCompatImageView closeMenuImg, @NonNull AppCompatImageView downloadBtn,
            @NonNull AppCompatImageView fab, @NonNull SuperShapeTextView headerTV,
            @NonNull AppCompatImageView loopImg, @NonNull RecyclerView mRecyclerView,
            @NonNull FrameLayout rootLayout,
            @NonNull SuperShapeRelativeLayout mSuperRelativeLayout,
            @NonNull AppCompatImageView nextImg, @NonNull AppCompatImageView optionsImg,
            @NonNull AppCompatImageView previousImg, @NonNull SuperShapeTextView songTV,
            @NonNull AppCompatImageView toggleImg) {
        this.rootView = rootView;
        this.bottomCard = bottomCard;
        this.closeImg = closeImg;
        this.closeMenuImg = closeMenuImg;
        this.downloadBtn = downloadBtn;
        this.fab = fab;
        this.headerTV = headerTV;
        this.loopImg = loopImg;
        this.mRecyclerView = mRecyclerView;
        this.rootLayout = rootLayout;
        this.mSuperRelativeLayout = mSuperRelativeLayout;
        // Assigning the same argument a second time keeps the alias pointing at the same view as
        // mSuperRelativeLayout.
        this.superRelativeLayout = mSuperRelativeLayout;
        this.nextImg = nextImg;
        this.optionsImg = optionsImg;
        this.previousImg = previousImg;
        this.songTV = songTV;
        this.toggleImg = toggleImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView, the outermost layout, for the RootBinding contract.
        return rootView;
    }
}
