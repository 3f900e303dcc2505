package dialogs;

/** The dialog a pick came from, as the app's pick listeners see it: they close it. */
public interface PickDialog {
    void dismiss();
}
