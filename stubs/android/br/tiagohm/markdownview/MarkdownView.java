package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;

import java.util.ArrayList;
import java.util.List;

import br.tiagohm.markdownview.css.StyleSheet;

/**
 * Stand-in for tiagohm MarkdownView (served by no registry here): a WebView that renders markdown
 * to HTML with flexmark and shows it with the style sheets added to it.
 */
public class MarkdownView extends WebView {
    private final List<StyleSheet> styleSheets = new ArrayList<>();

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView addStyleSheet(StyleSheet styleSheet) {
        if (styleSheet != null && !styleSheets.contains(styleSheet)) styleSheets.add(styleSheet);
        return this;
    }

    public MarkdownView removeStyleSheet(StyleSheet styleSheet) {
        styleSheets.remove(styleSheet);
        return this;
    }

    public void loadMarkdown(String text) {
        // Only core flexmark runs here, with no extensions, so syntax such as tables shows as
        // plain text, unlike the library, which registers flexmark extensions.
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(text == null ? "" : text));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>\n");
        for (StyleSheet styleSheet : styleSheets) page.append(styleSheet.toHTML());
        page.append("</head><body>\n").append(html).append("</body></html>");
        loadDataWithBaseURL("file:///android_asset/", page.toString(), "text/html", "UTF-8", null);
    }
}
