/*
 * Spreads window insets across a ViewPager's pages. The pager applies the insets to itself first,
 * then each child receives the same insets. The result keeps, for each side, the smallest value
 * any child left unconsumed. The same Rect is reused on every call, so its values are overwritten
 * each time.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {

    public final ViewPager viewPager;
    public final Rect tempRect;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.tempRect = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The pager's own default handling runs first. If it consumes the insets, the children are
        // skipped and the result is returned unchanged.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        int left = applied.getSystemWindowInsetLeft();
        Rect minInsets = this.tempRect;
        minInsets.left = left;
        minInsets.top = applied.getSystemWindowInsetTop();
        minInsets.right = applied.getSystemWindowInsetRight();
        minInsets.bottom = applied.getSystemWindowInsetBottom();
        ViewPager viewPager = this.viewPager;
        int childCount = viewPager.getChildCount();
        // Dispatch to every child and keep the smallest inset on each side
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied);
            minInsets.left = Math.min(childInsets.getSystemWindowInsetLeft(), minInsets.left);
            minInsets.top = Math.min(childInsets.getSystemWindowInsetTop(), minInsets.top);
            minInsets.right = Math.min(childInsets.getSystemWindowInsetRight(), minInsets.right);
            minInsets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), minInsets.bottom);
        }
        return applied.replaceSystemWindowInsets(minInsets.left, minInsets.top, minInsets.right, minInsets.bottom);
    }

}
