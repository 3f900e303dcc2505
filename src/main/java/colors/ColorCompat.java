package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour lookups under the name the thread list uses: ContextCompat's. */
public final class ColorCompat {
    private ColorCompat() {}

    public static int getColor(Context context, int colorRes) { return ContextCompat.getColor(context, colorRes); }
}
