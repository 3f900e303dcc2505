/*
 * Holds the main screen's views for a data-binding subclass and inflates the activity_videos
 * layout into such a binding. After the root and component, the constructor receives thirteen
 * views and stores twelve of them in public final fields; the root and component go to
 * BindingBase. inflate goes through BindingBase.inflateInternal with no parent and casts the
 * result to this type.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import binder.BindingBase;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import info.belnolor.lightprogress.LightProgress;
import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

public abstract class MainBindingBase extends BindingBase {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final DiscreteScrollView discreteScrollView;

    @NonNull
    public final AppCompatImageView flipButton;

    @NonNull
    public final SuperShapeTextView headerText;

    @NonNull
    public final LightProgress lightProgress;

    @NonNull
    public final ShapedImageView logoImage;

    @NonNull
    public final AppCompatImageView photoView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ViewPager viewPager;

    public static final int DEFAULT_INDEX = 0;

    // The second tab layout is accepted but not kept.
    public MainBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            @NonNull LinearLayoutCompat rootLayout, @NonNull DiscreteScrollView discreteScrollView,
            @NonNull AppCompatImageView flipButton, @NonNull SuperShapeTextView headerText,
            @NonNull LightProgress lightProgress, @NonNull ShapedImageView logoImage,
            @NonNull AppCompatImageView photoView, @NonNull RecyclerView recyclerView,
            @NonNull SmartTabLayout tabLayout, @NonNull SmartTabLayout lightTabs, @NonNull Toolbar toolbar,
            @NonNull FrameLayout topFrameLayout, @NonNull ViewPager viewPager) {
        // The superclass takes the root before the component, the reverse of this constructor's
        // parameter order.
        super(root, bindingComponent);
        this.rootLayout = rootLayout;
        this.discreteScrollView = discreteScrollView;
        this.flipButton = flipButton;
        this.headerText = headerText;
        this.lightProgress = lightProgress;
        this.logoImage = logoImage;
        this.photoView = photoView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        // The argument named topFrameLayout is stored as frameContainer. Both subclasses pass
        // their topFramelayout slot here.
        this.frameContainer = topFrameLayout;
        this.viewPager = viewPager;
    }

    /** Inflates the videos screen's layout (activity_videos) and binds it. */
    @NonNull
    public static MainBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated view is not added to any
        // container. The cast throws ClassCastException if inflateInternal yields a binding of
        // another type.
        return (MainBindingBase) BindingBase.inflateInternal(inflater, R.layout.activity_videos, null, false);
    }
}
