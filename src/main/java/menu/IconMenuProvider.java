package menu;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;

/** A bottom menu's row icons: getIconRes picks each row's icon from the row's text. */
public abstract class IconMenuProvider extends OnIconChangeCallBack<BottomMenu> {
    public abstract int getIconRes(BottomMenu menu, String menuText);

    @Override
    public int getIcon(BottomMenu menu, int index, String menuText) {
        return getIconRes(menu, menuText);
    }
}
