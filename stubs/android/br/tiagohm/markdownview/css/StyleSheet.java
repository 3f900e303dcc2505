package br.tiagohm.markdownview.css;

/** Stand-in for tiagohm MarkdownView's style sheet (served by no registry here): what goes into the page head. */
public interface StyleSheet {
    String toHTML();
}
