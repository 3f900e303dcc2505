/*
 * Loads a lesson's markdown text in the background and shows it in a MarkdownView. If the lesson
 * reference contains '#', the part before '#' names an asset markdown file. That file is split
 * into sections at heading lines containing "## ", and the section whose normalized heading
 * matches the lesson heading is chosen. Without '#', a whole file at a path built from
 * AppState.loadedListUrl is read. onPostExecute shows the text, or an error article when the text
 * is empty; onError shows an error article for thrown failures, and both error paths store that
 * article in AppState.sourceUrl.
 */
package app.content2;

import br.tiagohm.markdownview.MarkdownView;

import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.custom.MyMarkdownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.chat.AppState;
import app.content.ContentParser;
import kotlin.collections.MapsKt;
import model.VideoItem;
import tasks.AsyncTask;
import util.CollectionUtils;
import kotlin.text.StringsKt;
import text.StringExtensions;
import text.StringKt;
import textutil.TextConcat;
import format.MessageFormatter;

public final class LessonContentLoader extends AsyncTask {
    public final BaseActivity activity;
    public final VideoItem lesson;
    public final MarkdownView view;

    public LessonContentLoader(VideoItem lessonItem, LessonActivity activity, MyMarkdownView myMarkdownView) {
        this.lesson = lessonItem;
        this.activity = activity;
        this.view = myMarkdownView;
    }

    @Override
    public final Object doInBackground() {
        // The base path is the loaded list URL with "_free.txt" and then ".txt" removed. For
        // example, "lists/python_free.txt" becomes "lists/python", and a reference "intro" later
        // gives the file "lists/python/intro.md". This path is only used in the branch without
        // '#'.
        String varPath = StringExtensions.replace(StringExtensions.replace(AppState.loadedListUrl, "_free.txt", ""), ".txt", "");
        String path = TextConcat.join(varPath, "/", lesson.reference);
        String heading = this.lesson.heading;

        HashMap<String, String> sections = new HashMap<>();
        StringBuffer buffer;

        // ".." normalizes to an empty key. Text read before the first section heading is therefore
        // stored under "" when that heading arrives, or at the end of the file if no heading
        // appears.
        String currentHeading = "..";

        BaseActivity context = activity;

        if (StringKt.contains(lesson.reference, "#", false)) {

            List<String> anchorSplit = StringKt.split(lesson.reference, new String[]{"#"});
            String anchor = anchorSplit.get(1);
            String refFilename = anchorSplit.get(0) + ".md";  // markdown file name

            String content = ContentParser.readAssetText(context, refFilename);
            buffer = new StringBuffer();

            ArrayList<String> leadingLines = new ArrayList<String>();
            boolean isFirstHeader = false;

            //  file content split into lines
            List<String> lines = StringKt.split(content, new String[]{"\n"});

            int index = 0;
            for (Object item : lines) {

                if (index++ < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                String literal = (String) item;  // line

                // Until the first section is stored, each line is also collected into leadingLines
                // and isFirstHeader is set, so the first heading can be told apart from later
                // ones.
                if (sections.isEmpty()) {

                    leadingLines.add(literal + "\n");
                    isFirstHeader = true;
                }

                // A boundary is a line that starts with '#' and contains "## " anywhere. "##
                // Setup" and "### Loops" both qualify, since the latter contains "## ", but "#
                // Title" does not.
                boolean isHeading = StringExtensions.startsWith(literal, "#");
                boolean isSubHeading = StringKt.contains(literal, "## ", false);
                if (isHeading && isSubHeading) {
                    // the text collected so far belongs to the previous heading, keyed by its normalized form
                    String key1 = StringExtensions.replace(currentHeading, "#", "");
                    String key2 = StringExtensions.replace(key1, "`", "");
                    String key3 = StringExtensions.replace(key2, "(", "");
                    String key4 = StringExtensions.replace(key3, ")", "");
                    String key5 = StringExtensions.replace(key4, ",", "");
                    String key6 = StringExtensions.replace(key5, ".", "");
                    String key7 = StringExtensions.replace(key6, "|", "");
                    String key8 = StringKt.trim(key7).toString();
                    // Normalization example: "## `print()`, basics." becomes "print basics". A
                    // later section whose heading normalizes to the same key overwrites the
                    // earlier one in the map.
                    String key = key8.toLowerCase(Locale.ROOT);
                    sections.put(key, buffer.toString());

                    // At the first heading the buffer is kept rather than replaced, so the text
                    // before it stays at the start of the first section as well as under the ""
                    // key.
                    if (isFirstHeader) {
                        isFirstHeader = false;
                    } else {
                        buffer = new StringBuffer();
                    }
                    currentHeading = literal;
                }

                // The line is appended after the boundary check, so each section begins with its
                // own heading line.
                buffer.append(literal + "\n");
                // index has already been incremented, so index - 1 is this line's position. On the
                // last line the open section is stored under its heading key, which flushes the
                // final section.
                if (index - 1 == lines.size() - 1) {
                    String key1 = StringExtensions.replace(currentHeading, "#", "");
                    String key2 = StringExtensions.replace(key1, "`", "");
                    String key3 = StringExtensions.replace(key2, "(", "");
                    String key4 = StringExtensions.replace(key3, ")", "");
                    String key5 = StringExtensions.replace(key4, ",", "");
                    String key6 = StringExtensions.replace(key5, ".", "");
                    String key7 = StringExtensions.replace(key6, "|", "");
                    String key8 = StringKt.trim(key7).toString();
                    String key = key8.toLowerCase(Locale.ROOT);

                    sections.put(key, buffer.toString());
                }
            }

            // The whole file is the fallback when no key matches.
            String section = content;
            // HashMap order is unspecified. A key equal to the heading (plain or dashed) wins; when
            // several keys only contain it, which section wins is not fixed.
            for (String key : sections.keySet()) {  //  looping through map to check content matching

                String value = StringExtensions.replace(heading, "#", "");
                String value2 = StringExtensions.replace(value, "`", "");
                String value3 = StringExtensions.replace(value2, "(", "");
                String value4 = StringExtensions.replace(value3, ")", "");
                String value5 = StringExtensions.replace(value4, ",", "");
                String value6 = StringExtensions.replace(value5, ".", "");
                String value7 = StringExtensions.replace(value6, "|", "");
                String value8 = StringKt.trim(value7).toString();
                // The lesson heading goes through the same normalization steps as the keys, so
                // both sides are compared in the same form.
                String compareAnnotation = value8.toLowerCase(Locale.ROOT);

                // The four tests are exact equality, equality with spaces turned into dashes, and
                // case-insensitive containment of the heading in the key in both forms. For the
                // heading "loops", a key "for loops" matches by containment.
                if (Objects.equals(key, compareAnnotation)
                        || Objects.equals(StringExtensions.replace(key, " ", "-"), StringExtensions.replace(compareAnnotation, " ", "-"))
                        || StringKt.contains(key, compareAnnotation, true)
                        || StringKt.contains(StringExtensions.replace(key, " ", "-"), StringExtensions.replace(compareAnnotation, " ", "-"), true)) {
                    section = (String) MapsKt.getValue(sections, key);
                    // After any match, all keys are scanned again, and a key equal to the heading
                    // in dashed form replaces a containment match; if several keys qualify, the
                    // last one scanned is used.
                    for (String exact : sections.keySet()) {
                        if (Objects.equals(StringExtensions.replace(exact, " ", "-"), StringExtensions.replace(compareAnnotation, " ", "-"))) {
                            section = (String) MapsKt.getValue(sections, exact);
                        }
                    }
                    break;
                }
            }
            // If the chosen section is empty, for instance the "" key of a file that starts with a
            // heading, the whole file is returned instead.
            return section.length() == 0 ? content : section;
        }

        // Without '#', the whole file at the built path plus ".md" is returned, and an empty
        // result is handled in onPostExecute.
        String content = ContentParser.readAssetText(context, path + ".md");
        return content;
    }

    @Override
    public final void onError(Throwable throwable) {
        MarkdownView markdownView = this.view;
        // The view field may be null, so every use of it here and in onPostExecute is guarded.
        if (markdownView != null) {
            markdownView.setVisibility(0);
        }

        String err_content = MessageFormatter.format("## <strong>Whoops</strong> Throwable Error!\n\n> Hello, sorry we couldn't properly load this article. Please [EMAIL US HERE](https://site.example/app_loading_error) so that we can fix it. Article ID: ",
                StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(this.lesson.reference, "https://", ""), "apps.host.example", ""), "raw.githubusercontent.com", ""),
                "  (Throwable Error: onFail called)\nThanks for understanding.");
        AppState.sourceUrl = err_content;
        if (markdownView != null) {
            markdownView.loadMarkdown(err_content);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String content = (String) result;

        MarkdownView markdownView = this.view;
        if (markdownView != null) {
            markdownView.setVisibility(0);
        }
        // Only non-empty text is shown as the lesson. Empty text is replaced by an error article
        // that quotes the lesson reference unchanged, unlike onError, which strips the scheme and
        // host parts.
        if (content.length() > 0) {
            if (markdownView != null) {
                markdownView.loadMarkdown(content);
            }
            String string = AppState.currentTrackPath;
        } else {
            String content2 = MessageFormatter.format("## <strong>Whoops</strong> Loading Error!\n\n> Hello, sorry we couldn't properly load this article. Please [EMAIL US HERE](https://site.example/app_loading_error) so that we can fix it. Article ID: ",
                    this.lesson.reference, " \nThanks for understanding.");
            AppState.sourceUrl = content2;
            if (markdownView != null) {
                markdownView.loadMarkdown(content2);
            }
        }
    }
}
