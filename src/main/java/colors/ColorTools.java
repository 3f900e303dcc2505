package colors;

import com.jaredrummler.cyanea.utils.ColorUtils;

/** Cyanea's darkness test under the name the settings screen calls it by: the threshold first. */
public final class ColorTools {
    private ColorTools() {}

    public static boolean checkThreshold(double threshold, int color) {
        return ColorUtils.isDarkColor(color, threshold);
    }
}
