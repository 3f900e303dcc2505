package br.tiagohm.markdownview.css.styles;

import br.tiagohm.markdownview.css.InternalStyleSheet;

/**
 * Stand-in for tiagohm MarkdownView's base style (served by no registry here): plain readable
 * defaults that a theme's own rules build on.
 */
public class Bootstrap extends InternalStyleSheet {
    public Bootstrap() {
        addRule("*", "box-sizing: border-box");
        addRule("body", "font-family: sans-serif", "font-size: 15px", "margin: 0");
        addRule("img", "max-width: 100%", "height: auto");
        addRule("pre", "overflow-x: auto", "white-space: pre");
        addRule("code", "font-family: monospace");
        addRule("table", "border-collapse: collapse", "display: block", "overflow-x: auto");
        addRule("blockquote", "margin: 0", "padding: 0 1em", "border-left: 4px solid #dfe2e5", "color: #6a737d");
        addRule("a", "word-break: break-word");
    }
}
