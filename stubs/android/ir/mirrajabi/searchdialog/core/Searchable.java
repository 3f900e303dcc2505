package ir.mirrajabi.searchdialog.core;

/** Stand-in for SearchDialog's item model (served by no registry here): what the search matches. */
public interface Searchable {
    String getTitle();
}
