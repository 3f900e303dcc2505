/*
 * Holds the lesson screen's views as final fields, each set once by the constructor and never
 * changed, and getRoot hands back the root layout as the RootBinding interface requires. Nothing
 * here looks views up by id, so the code that calls the constructor must already have all eight
 * views in hand.
 */
package databinding.generated;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import info.belnolor.lightprogress.LightProgress;
import info.belnolor.qwen.view.custom.MyMarkdownView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the lesson screen (lesson). bg is the root itself.
 */
public final class LessonBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The constructor takes bg separately from rootView, so the two fields are one object only if
     * the caller passes the same layout for both.
     */
    @NonNull
    public final ConstraintLayout bg;

    @NonNull
    public final AppCompatImageView github;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final LightProgress light;

    @NonNull
    public final MyMarkdownView markdownView;

    @NonNull
    public final ImageView menuImg;

    @NonNull
    public final ImageView moreBtn;

    public LessonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
            @NonNull AppCompatImageView github, @NonNull SuperShapeTextView headerTV,
            @NonNull LightProgress light, @NonNull MyMarkdownView markdownView,
            @NonNull ImageView menuImg, @NonNull ImageView moreBtn) {
        this.rootView = rootView;
        this.bg = bg;
        this.github = github;
        this.headerTV = headerTV;
        this.light = light;
        this.markdownView = markdownView;
        this.menuImg = menuImg;
        this.moreBtn = moreBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored rootView, not bg, widened to View for the RootBinding contract.
        return rootView;
    }
}
