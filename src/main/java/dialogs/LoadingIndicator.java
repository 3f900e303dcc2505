package dialogs;

import com.kongzue.dialogx.dialogs.WaitDialog;

/** The screens' loading indicator: DialogX's WaitDialog under the name they use. */
public class LoadingIndicator extends WaitDialog {

    public LoadingIndicator() {
        super();
    }

    public static WaitDialog show(CharSequence message) { return WaitDialog.show(message); }

    public static void dismiss() { WaitDialog.dismiss(); }

    public static void hide() { WaitDialog.dismiss(); }

    public static void hideAll() { WaitDialog.dismiss(); }

    public static void reset() { WaitDialog.dismiss(); }
}
