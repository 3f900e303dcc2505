package info.belnolor.qwen.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.ExternalStyleSheet;
import br.tiagohm.markdownview.css.StyleSheet;

import app.chat.AppState;

/**
 * The lesson reader's markdown view. It holds one theme style sheet at a time (applyStyle replaces
 * the previous one) and, after it, the chosen syntax highlighter's style sheet (AppState.stylesheet,
 * an asset under highlight/).
 */
public class MyMarkdownView extends MarkdownView {
    /** Set once a lesson page has finished loading; cleared before the next one loads. */
    public boolean loaded;

    private StyleSheet style;
    private StyleSheet highlighter;

    public MyMarkdownView(Context context) {
        super(context);
    }

    public MyMarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes effect with the next loadMarkdown. */
    public void applyStyle(StyleSheet styleSheet) {
        if (style != null) removeStyleSheet(style);
        if (highlighter != null) removeStyleSheet(highlighter);
        style = styleSheet;
        addStyleSheet(styleSheet);
        highlighter = AppState.stylesheet.isEmpty() ? null
                : new ExternalStyleSheet("file:///android_asset/highlight/" + AppState.stylesheet);
        addStyleSheet(highlighter);
    }
}
