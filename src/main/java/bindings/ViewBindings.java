package bindings;

import android.view.View;

/** androidx's ViewBindings.findChildViewById under the name the animations screen calls it by. */
public final class ViewBindings {
    private ViewBindings() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
