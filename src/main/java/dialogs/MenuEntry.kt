package dialogs

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import style.DialogStyle.ThemeMode

/**
 * An options sheet under the name the chat screen's menu button uses: DialogX's BottomMenu, its
 * listener, theme and title given as properties, then built by setup().
 */
class MenuEntry {
    var listener: OnMenuItemClickListener<BottomMenu>? = null
    var theme: ThemeMode = ThemeMode.AUTO
    var title: CharSequence? = null
    private var menu: BottomMenu? = null

    /** Builds the sheet from the properties set so far. */
    fun setup() {
        menu = BottomMenu.build()
            .setOnMenuItemClickListener(listener)
            .setTheme(theme.dialogX)
            .setTitle(title)
    }

    fun setItems(items: List<CharSequence>) {
        menu!!.setMenuList(items)
    }

    fun show() {
        menu!!.show()
    }
}
