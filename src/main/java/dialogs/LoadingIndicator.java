package dialogs;

import com.kongzue.dialogx.dialogs.WaitDialog;

/** The screens' loading indicator: DialogX's WaitDialog under the name they use. */
public class LoadingIndicator extends WaitDialog {

    public LoadingIndicator() {
        super();
    }

    /** The message, as the screens set it (text = ...). */
    public CharSequence getText() { return getMessageContent(); }

    public void setText(CharSequence text) { setMessageContent(text); }

    /** The background colour, under the name the card jobs set. */
    public int getColor() { return getBackgroundColor(); }

    public void setColor(int color) { setBackgroundColor(color); }

    /** Brings the shown indicator up to date with its message. */
    public void start() { refreshUI(); }

    public static WaitDialog show(CharSequence message) { return WaitDialog.show(message); }

    public static void dismiss() { WaitDialog.dismiss(); }

    public static void hide() { WaitDialog.dismiss(); }

    public static void hideAll() { WaitDialog.dismiss(); }

    public static void reset() { WaitDialog.dismiss(); }
}
