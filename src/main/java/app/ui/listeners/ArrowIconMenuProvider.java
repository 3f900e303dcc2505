/*
 * Supplies the icon for bottom-menu entries and gives every entry the right-arrow drawable.
 */
package app.ui.listeners;

import info.belnolor.qwen.R;

import kotlin.jvm.internal.Intrinsics;
import menu.IconMenuProvider;
import com.kongzue.dialogx.dialogs.BottomMenu;

public final class ArrowIconMenuProvider extends IconMenuProvider {
    @Override
    public final int getIconRes(BottomMenu menuEntry, String menuText) {
        // Both branches name the same drawable, so "2024" and any other text get the arrow alike.
        return Intrinsics.areEqual(menuText, "2024") ? R.drawable.ic_action_arrow_right : R.drawable.ic_action_arrow_right;
    }
}
