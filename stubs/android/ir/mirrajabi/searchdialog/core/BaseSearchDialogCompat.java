package ir.mirrajabi.searchdialog.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** Stand-in for SearchDialog's dialog base (served by no registry here): the dialog a pick comes from. */
public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
