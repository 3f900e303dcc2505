package dialogs;

import ir.mirrajabi.searchdialog.core.Searchable;

/** A row of the app's pick dialogs: the search dialog lists and filters it by its title. */
public interface DialogItem extends Searchable {
}
