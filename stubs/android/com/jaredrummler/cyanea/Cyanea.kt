package com.jaredrummler.cyanea

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color

/**
 * Stand-in for Cyanea (com.jaredrummler:cyanea; served by no registry here): the app's theme
 * colours, kept in their own SharedPreferences and changed through [edit]. Colours nobody set
 * come from the app's colorPrimary/colorPrimaryDark/colorAccent resources (or Material defaults).
 * Call [init] once in Application.onCreate.
 */
class Cyanea private constructor(private val app: Application, private val resources: Resources) {

    enum class BaseTheme { LIGHT, DARK }

    val prefs: SharedPreferences = app.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)

    var primary = 0
        private set
    var primaryDark = 0
        private set
    var accent = 0
        private set
    var backgroundColor = 0
        private set
    var baseTheme = BaseTheme.LIGHT
        private set

    /** True once the user changed any theme colour. */
    val isThemeModified: Boolean get() = prefs.all.isNotEmpty()

    init {
        reload()
    }

    /** Reads the colours again from the preferences, e.g. after they were cleared. */
    fun reload() {
        primary = prefs.getInt(PRIMARY, appColor("colorPrimary", 0xFF3F51B5.toInt()))
        primaryDark = prefs.getInt(PRIMARY_DARK, appColor("colorPrimaryDark", darker(primary)))
        accent = prefs.getInt(ACCENT, appColor("colorAccent", 0xFFFF4081.toInt()))
        baseTheme = BaseTheme.valueOf(prefs.getString(BASE_THEME, BaseTheme.LIGHT.name) ?: BaseTheme.LIGHT.name)
        backgroundColor = prefs.getInt(BACKGROUND, if (baseTheme == BaseTheme.DARK) DARK_BACKGROUND else LIGHT_BACKGROUND)
    }

    fun edit(): Editor = Editor(this)

    private fun appColor(name: String, fallback: Int): Int {
        val id = resources.getIdentifier(name, "color", app.packageName)
        @Suppress("DEPRECATION")
        return if (id != 0) resources.getColor(id) else fallback
    }

    /** Collects colour changes; [apply] stores them and updates the instance. */
    class Editor internal constructor(private val cyanea: Cyanea) {
        private val editor = cyanea.prefs.edit()

        fun primary(color: Int): Editor {
            editor.putInt(PRIMARY, color).putInt(PRIMARY_DARK, darker(color))
            return this
        }

        fun accent(color: Int): Editor {
            editor.putInt(ACCENT, color)
            return this
        }

        /** The background also decides the base theme: a dark background makes a dark theme. */
        fun background(color: Int): Editor {
            editor.putInt(BACKGROUND, color)
                .putString(BASE_THEME, (if (isDarkColor(color)) BaseTheme.DARK else BaseTheme.LIGHT).name)
            return this
        }

        fun apply() {
            editor.commit()
            cyanea.reload()
        }
    }

    companion object {
        private const val PREF_FILE = "com.jaredrummler.cyanea"
        private const val PRIMARY = "primary"
        private const val PRIMARY_DARK = "primary_dark"
        private const val ACCENT = "accent"
        private const val BACKGROUND = "background"
        private const val BASE_THEME = "base_theme"
        private const val LIGHT_BACKGROUND = 0xFFFAFAFA.toInt()
        private const val DARK_BACKGROUND = 0xFF303030.toInt()

        private var cyanea: Cyanea? = null

        @JvmStatic
        lateinit var res: Resources
            private set

        @JvmStatic
        val instance: Cyanea
            get() = cyanea ?: throw IllegalStateException("Cyanea.init(application, resources) was not called")

        @JvmStatic
        fun init(app: Application, res: Resources) {
            this.res = res
            cyanea = Cyanea(app, res)
        }

        internal fun darker(color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] *= 0.8f
            return Color.HSVToColor(Color.alpha(color), hsv)
        }

        internal fun isDarkColor(color: Int): Boolean {
            val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
            return darkness >= 0.5
        }
    }
}
