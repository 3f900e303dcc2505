package br.tiagohm.markdownview.css;

/** Stand-in for tiagohm MarkdownView's linked style sheet (served by no registry here): a CSS file by URL. */
public class ExternalStyleSheet implements StyleSheet {
    private final String url;

    public ExternalStyleSheet(String url) {
        this.url = url;
    }

    @Override
    public String toHTML() {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + url.replace("\"", "%22") + "\" />\n";
    }
}
