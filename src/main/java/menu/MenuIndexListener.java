package menu;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import kotlin.jvm.functions.Function1;

/**
 * A menu item listener of the app; kind picks the case. Case 4: the music player's options menu
 * hands the chosen index to MusicPlayerMenuHandler (0 delete a local file, 1 download); the menu
 * then closes.
 */
public final class MenuIndexListener implements OnMenuItemClickListener<BottomMenu> {
    public final int kind;
    public final Object handler;

    public MenuIndexListener(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        switch (kind) {
            case 4:
                ((Function1) handler).invoke(index);
                return false;
            default:
                return false;
        }
    }
}
