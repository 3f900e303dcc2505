/*
 * Keeps a relative layout and its icon view for direct access; getRoot returns the layout, and no
 * binding pass is involved.
 */
package databinding.generated;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinder.RootBinding;

public final class ItemRelativeBinding implements RootBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    public ItemRelativeBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatImageView iconView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The layout given first to the constructor is the root reported to RootBinding callers.
        return rootLayout;
    }
}
