package ir.mirrajabi.searchdialog.core;

/** Stand-in for SearchDialog's pick callback (served by no registry here); position is the item's index in the given list. */
public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
