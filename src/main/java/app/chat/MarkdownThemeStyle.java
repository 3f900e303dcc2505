/*
 * Builds the CSS for a MarkdownView page on top of the library's Bootstrap style, and injects a
 * page script from the app's assets. The constructor reads AppState's theme flag and colors once
 * and turns them into rules through b, which hands each selector and its declarations to addRule.
 * MarkdownWebViewClient calls injectCopyScript after each page finishes loading, so the script is
 * added again on every load.
 */
package app.chat;

import android.util.Base64;

import br.tiagohm.markdownview.MarkdownView;

import info.belnolor.qwen.R;

import java.io.InputStream;
import java.util.Arrays;

import app.content2.BaseActivity;

/**
 * Applies theme-based CSS styling to a {@link MarkdownView}.
 * Also provides a utility to inject a copy-to-clipboard JavaScript snippet.
 */
public final class MarkdownThemeStyle extends br.tiagohm.markdownview.css.styles.Bootstrap {

    /**
     * The asset goes to the page as Base64 inside a single-quoted JavaScript literal, so quotes or
     * line breaks in the script cannot end the literal early; flag 2 is Base64.NO_WRAP, which
     * keeps the encoded text on one line, as the javascript: URL needs.
     */
    public static void injectCopyScript(BaseActivity c, MarkdownView markdownView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
        try {
            InputStream open = c.getAssets().open("themes/copy.js");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(open, "c.assets.open(\"themes/copy.js\")");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            String encodeToString = Base64.encodeToString(bArr, 2);
            // An empty asset encodes to an empty string, and then nothing is loaded into the view.
            if (encodeToString == null || encodeToString.length() == 0) {
                return;
            }
            // In the page, atob decodes the text back and the new script element is appended to
            // head, so the code runs in the page's own context.
            markdownView.loadUrl("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + encodeToString + "');parent.appendChild(script)})()");
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only printed, and the page stays without
            // the script.
            e.printStackTrace();
        }
    }

    /**
     * Every rule is built from AppState values that are read here only once. A style made before a
     * theme change keeps the old colors, so restyling needs a new instance.
     */
    public MarkdownThemeStyle(BaseActivity b) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b, "b");
        // Both sides are the same literal, so the rules below are always added.
        if (kotlin.jvm.internal.Intrinsics.areEqual("DEFAULT_LIGHT", "DEFAULT_LIGHT")) {
            String color;
            // The dark theme gets near-white text; the light theme takes the blackOlive color
            // resource.
            if (AppState.darkTheme) {
                color= "#FAFAFA";
            } else {
                // Masking with 16777215 (0xFFFFFF) drops the alpha byte, so %06x yields exactly
                // six hex digits: an opaque 0xFF112233 becomes "#112233", and 0x000A0B0C keeps its
                // leading zero as "#0a0b0c".
                color = String.format("#%06x", Arrays.copyOf(new Object[]{Integer.valueOf(androidx.core.content.ContextCompat.getColor(b, R.color.blackOlive) & 16777215)}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(color, "format(...)");
            }
            b("body", "color: ".concat(color), stringutil.StringConcat.a("background-color: ", AppState.lightBackgroundColor), "line-height: 1.6", "padding: 20px", "word-wrap: break-word");
            b("h1", "font-size: 22px", "border-bottom: 1px solid hsla(210,18%,87%,1)", stringutil.StringConcat.a("color: ", AppState.accentColor), "padding-bottom: .3em");
            b("h2", "font-size: 18px", "border-bottom: 1px solid hsla(210,18%,87%,1)", "border-top: 1px solid hsla(210,18%,87%,1)", stringutil.StringConcat.a("color: ", AppState.accentColor), "padding: 5px");
            b("h3", "font-size: 16px", "border-bottom: 1px solid hsla(210,18%,87%,1)", "border-top: 1px solid hsla(210,18%,87%,1)", stringutil.StringConcat.a("color: ", AppState.accentColor), "padding: 5px");
            b("h4", "font-size: 14px", "border-bottom: 1px solid hsla(210,18%,87%,1)", "border-top: 1px solid hsla(210,18%,87%,1)", stringutil.StringConcat.a("color: ", AppState.accentColor), "padding: 5px");
            b("h5", "font-size: 14px", "border-bottom: 1px solid hsla(210,18%,87%,1)", "border-top: 1px solid hsla(210,18%,87%,1)", stringutil.StringConcat.a("color: ", AppState.accentColor), "padding: 5px");
            b("h6", "font-size: 14px", "padding: 5px");
            // Inline code shares the body text color; only the italic style sets it apart.
            b("code", "color: ".concat(color), "font-style: italic", "border: 1px", "background-color: transparent");

            b("pre", "position: relative", "padding: 14px 10px", "border: solid 1px #c6cbd1", "border-radius: 6px", "background-color: #8A000000");
            b("pre code", "position: relative", "line-height: 1.45", stringutil.StringConcat.a("font-style: ", AppState.codeTextStyle), "background-color: transparent");
            b("table tr:nth-child(2n)", "background-color: #f6f8fa");
            b("table th", "padding: 6px 13px", "border: 1px solid #dfe2e5");
            b("table td", "padding: 6px 13px", "border: 1px solid #dfe2e5");
            b("kbd", "color: #444d56", "font-family: Consolas, \"Liberation Mono\", Menlo, Courier, monospace", "background-color: #fcfcfc", "border: solid 1px #c6cbd1", "border-bottom-color: #959da5", "border-radius: 3px", "box-shadow: inset 0 -1px 0 #959da5");
            // Only the light theme narrows the padding of pre blocks that carry no language
            // attribute.
            if (!AppState.darkTheme) {
                b("pre:not([language])", "padding: 6px 10px");
            }
            b(".footnotes li p:last-of-type", "display: inline");
            b(".yt-player", "box-shadow: 0px 0px 12px rgba(0,0,0,0.2)");
            b(".scrollup", "width: 30px", "height: 30px", stringutil.StringConcat.b("background-color: ", AppState.accentColor, "}"));
        }
    }

    /** One CSS rule: the style sheet's addRule, under the name the theme's lines call. */
    private void b(String selector, String... declarations) {
        addRule(selector, declarations);
    }
}
