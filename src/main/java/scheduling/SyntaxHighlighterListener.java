package scheduling;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.Locale;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.MarkdownThemeStyle;
import info.belnolor.qwen.view.activities.LessonActivity;
import model.VideoItem;

/**
 * The syntax highlighter picker: an entry reads "[-> ]n. Name", and Name gives the style sheet,
 * "Atom One Dark" -> "atom-one-dark.min.css". It is stored, and the lesson is shown again with it.
 */
public final class SyntaxHighlighterListener implements OnMenuItemClickListener<BottomMenu> {
    public final LessonActivity activity;

    public SyntaxHighlighterListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BottomMenu menu, CharSequence text, int index) {
        String name = text.toString().replaceFirst("^(-> )?\\d+\\. ", "");
        String stylesheet = name.replace(" ", "-").toLowerCase(Locale.ROOT) + ".min.css";
        new AppPreferences(activity).setStylesheet(stylesheet);
        AppState.stylesheet = stylesheet;
        activity.webClient = new MarkdownThemeStyle(activity);
        VideoItem lesson = AppState.lessonList.get(0);
        activity.loadLesson(activity.binding.markdownView, activity.binding.light, lesson);
        return false;
    }
}
