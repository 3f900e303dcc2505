package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import m0.o1_2;
import m0.q0_2;
import m0.z_2;

/**
 * Applies window insets to the pager, passes them to each child, and returns insets trimmed to
 * what every child left over.
 */
public final class PagerInsetsListener implements z_2 {

    public final ViewPager viewPager;
    public final Rect tempRect;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.tempRect = new Rect();
    }

    @Override
    public final o1_2 a(View view, o1_2 insets) {
        o1_2 applied = q0_2.m(view, insets);
        // When this check passes, the insets are returned unchanged and no child sees them.
        if (applied.a.m()) {
            return applied;
        }
        int left = applied.b();
        // The rect is reused across calls; it starts at the pager's values, so a pager with no
        // children returns those unchanged.
        Rect rect2 = this.tempRect;
        rect2.left = left;
        rect2.top = applied.d();
        rect2.right = applied.c();
        rect2.bottom = applied.a();
        ViewPager viewPager = this.viewPager;
        int childCount = viewPager.getChildCount();
        // Dispatch to every child and keep the smallest inset on each side
        for (int i = 0; i < childCount; i++) {
            o1_2 childInsets = q0_2.b(viewPager.getChildAt(i), applied);
            rect2.left = Math.min(childInsets.b(), rect2.left);
            rect2.top = Math.min(childInsets.d(), rect2.top);
            rect2.right = Math.min(childInsets.c(), rect2.right);
            rect2.bottom = Math.min(childInsets.a(), rect2.bottom);
        }
        // Each side is the minimum seen, e.g. pager top 24 with children reporting 24 and 0 gives
        // top 0.
        return applied.f(rect2.left, rect2.top, rect2.right, rect2.bottom);
    }

}
