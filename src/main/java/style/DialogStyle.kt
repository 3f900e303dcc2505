package style

import com.kongzue.dialogx.DialogX

/** The dialogs' styles under the names the screens use. */
object DialogStyle {
    /** A sheet's light, dark or system-following theme, as DialogX names it. */
    enum class ThemeMode(val dialogX: DialogX.THEME) {
        LIGHT(DialogX.THEME.LIGHT),
        DARK(DialogX.THEME.DARK),
        AUTO(DialogX.THEME.AUTO)
    }
}
