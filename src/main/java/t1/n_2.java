package t1;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * The bottom menus' close button (the app's own lambda, renamed by R8): returning false lets the
 * menu close and does nothing else.
 */
public final class n_2 implements OnDialogButtonClickListener<BottomDialog> {
    @Override
    public boolean onClick(BottomDialog menu, View view) {
        return false;
    }
}
