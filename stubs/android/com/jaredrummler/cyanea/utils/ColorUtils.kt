package com.jaredrummler.cyanea.utils

import android.graphics.Color

/** Stand-in for Cyanea's ColorUtils (served by no registry here): how dark a colour is. */
object ColorUtils {
    /** True when the colour's darkness (1 less its luminance) reaches threshold. */
    @JvmStatic
    @JvmOverloads
    fun isDarkColor(color: Int, threshold: Double = 0.5): Boolean {
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= threshold
    }
}
