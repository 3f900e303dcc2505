package dialogs;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

/**
 * The search dialog's pick listener in the form the app's callbacks implement: the dialog, which
 * they dismiss, and the picked item.
 */
public interface ItemSelectListener extends SearchResultListener<DialogItem> {
    void onItemSelected(PickDialog dialog, DialogItem item);

    @Override
    default void onSelected(BaseSearchDialogCompat dialog, DialogItem item, int position) {
        onItemSelected(dialog::dismiss, item);
    }
}
