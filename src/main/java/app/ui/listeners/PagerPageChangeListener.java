/*
 * Reacts to page changes on the videos screen; the scroll-state and scroll-offset callbacks
 * forward to empty methods, so only page selection does work. On selection it sets the toolbar
 * title from a shared holder and fetches the page's root view from a weak-reference cache keyed by
 * position. It then finds the page's carousel, list, progress, message and button views. For a
 * "__latest" list on page 0 it shows the message and the button and hides the progress view.
 * Otherwise it records the page's category key as the header and starts a VideoLoadTask to fill
 * the page.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.chat.AppConfig;
import app.chat.AppState;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import databinding.generated.MainBindingBase;
import info.belnolor.lightprogress.LightProgress;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import pager.ViewCache;
import tasks.TaskRunner;

public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final VideosActivity activity;
    /**
     * The holder is read at each selection, so a title set after this listener was built is still
     * used.
     */
    public final Ref.ObjectRef<String> titleRef;
    public final ViewCache viewCache;

    public PagerPageChangeListener(VideosActivity activity, Ref.ObjectRef<String> titleRef,
                                   ViewCache viewCache) {
        this.activity = activity;
        this.titleRef = titleRef;
        this.viewCache = viewCache;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        c(positionOffset, positionOffsetPixels, position);
    }

    @Override
    public final void onPageSelected(int position) {
        b(position);
    }

    public final void a(int state) {
    }

    public final void c(float positionOffset, int positionOffsetPixels,
                               int position1) {
    }

    public final void b(int position) {
        VideosActivity mActivity = activity;
        // Set to true on every selection; this class never clears it.
        mActivity.pageSelected = true;
        MainBindingBase binding = mActivity.b;

        CharSequence title = titleRef.element;
        binding.toolbar.setTitle(title);
        DiscreteScrollView mDiscreteScrollView = null;
        RecyclerView mRv = null;
        LightProgress mLight = null;
        TextView mHeaderTV = null;
        TextView mMsgTV2 = null;
        SuperShapeTextView mViewLatestBtn = null;
        RelativeLayout mSectionLayout = null;
        // A page view that was collected or never cached yields null here, and all the view
        // lookups below are skipped.
        Reference reference = (WeakReference) viewCache.views.get(position, null);

        View pageView;
        if (reference != null) {
            pageView = (View) reference.get();
        } else {
            pageView = null;
        }

        if (pageView != null) {
            // If an id resolves to a view of a different type, the cast throws and the remaining
            // lookups in this block do not run.
            try {
                mDiscreteScrollView = (DiscreteScrollView) pageView.findViewById(R.id.mDiscView);
                mRv = (RecyclerView) pageView.findViewById(R.id.mRv);
                mHeaderTV = (TextView) pageView.findViewById(R.id.mHeaderTV);
                mMsgTV2 = (TextView) pageView.findViewById(R.id.mMsgTV);
                mViewLatestBtn = (SuperShapeTextView) pageView.findViewById(R.id.mViewLatestBtn);
                mSectionLayout = (RelativeLayout) pageView.findViewById(R.id.mSectionLayout);
                // The section background is styled only while streaming or connected, using the
                // background path held in AppState.
                if ((AppState.streaming || AppState.connected) && mSectionLayout != null) {
                    activity.styleSectionLayout(mSectionLayout, AppState.backgroundPath);
                }

                mLight = (LightProgress) pageView.findViewById(R.id.mLight);
                if (mLight != null) {
                    ValueAnimator animator = mLight.animator;
                    if (animator != null) {
                        // The progress animation starts for every cached page that has one; the
                        // page-0 "__latest" branch below stops it again and hides the view.
                        animator.start();
                    }
                }

                // Any list URL containing "__latest" shows the button on every page here; the
                // loading branch below hides it again on pages other than 0.
                if (kotlin.text.StringsKt.contains(AppState.loadedListUrl, "__latest", false)) {
                    if (mViewLatestBtn != null) {
                        mViewLatestBtn.setVisibility(View.VISIBLE);
                    }
                } else if (mViewLatestBtn != null) {
                    mViewLatestBtn.setVisibility(View.GONE);
                }

                if (mViewLatestBtn != null) {
                    // A new listener with code 6 replaces the previous one on each selection,
                    // because a view holds only one click listener.
                    mViewLatestBtn.setOnClickListener(
                            new ActivityClickListener(mActivity, 6));
                }
            } catch (Exception e) {
                // Views not found before the failure stay null and are skipped below.
            }
        }

        // Only page 0 of a "__latest" list shows a message instead of loading videos; every other
        // page goes to the loading branch.
        if (kotlin.text.StringsKt.contains(AppState.loadedListUrl, "__latest", false) && position == 0) {
            if (mMsgTV2 != null) {
                mMsgTV2.setVisibility(View.VISIBLE);
            }

            if (mViewLatestBtn != null) {
                mViewLatestBtn.setVisibility(View.VISIBLE);
            }

            if (!AppState.streaming && !AppState.connected) {
                String query = AppConfig.query;
                if (mMsgTV2 != null) {
                    mMsgTV2.setText(mActivity
                            .getResources().getString(R.string.grab_update_message));
                }
            } else if (mMsgTV2 != null) {
                mMsgTV2.setText(mActivity
                        .getResources().getString(R.string.grab_message));
            }

            if (mLight != null && mLight.isAnimating()) {
                mLight.stopAnimation();
            }

            if (mLight != null && mLight.getVisibility() == View.VISIBLE) {
                mLight.setVisibility(View.GONE);
            }

        } else {
            // getOrNull gives null when position is past the end of categoryKeys, and setting a
            // null header text clears it.
            mActivity.currentKey = CollectionsKt.getOrNull(mActivity.categoryKeys, position);
            if (mHeaderTV != null) {
                mHeaderTV.setVisibility(View.GONE);
            }

            MainBindingBase headerBinding = mActivity.b;

            String currentKey = mActivity.currentKey;
            headerBinding.headerText.setText(currentKey);
            if (mMsgTV2 != null) {
                mMsgTV2.setVisibility(View.GONE);
            }

            if (mViewLatestBtn != null) {
                mViewLatestBtn.setVisibility(View.GONE);
            }

            // Views not found are passed as null. The task reads currentKey when it runs and stops
            // mLight when it finishes or fails.
            TaskRunner.execute(new VideoLoadTask(mActivity
                    , mDiscreteScrollView, mRv, mLight));
        }
    }

}
