package dialogs;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * The bottom menus' close button: returning false lets the menu close and does nothing else.
 */
public final class CloseButtonListener implements OnDialogButtonClickListener<BottomDialog> {
    @Override
    public boolean onClick(BottomDialog menu, View view) {
        return false;
    }
}
