/*
 * Carries out the choice made in the lesson screen's bottom options menu, by position. Position 0
 * adds the shown lesson to the stored reading list or removes it. Position 1 opens a
 * syntax-highlighter picker, 2 and 3 flip the copy button and the code font style and then reload
 * the lesson, 4 restores the default theme colors, and any other position asks before changing the
 * theme. Access is checked through AppState.streaming or AppState.connected; without either, most
 * actions open UpgradeActivity instead. Changes are written through AppPreferences and mirrored
 * into the activity's lessons field or into AppState.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;

import com.jaredrummler.cyanea.Cyanea;

import info.belnolor.lightprogress.LightProgress;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.MarkdownThemeStyle;
import app.content2.BaseActivity;
import databinding.generated.LessonBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import highlighting.UnlockedHighlighterListener;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import textutil.TextConcat;
import scheduling.SyntaxHighlighterListener;
import model.VideoItem;

// Handles the lesson options menu; the index picks the action.
public final class LessonItemSelectListener implements com.kongzue.dialogx.interfaces.OnMenuItemClickListener<com.kongzue.dialogx.dialogs.BottomMenu> {
    /**
     * The screen whose lessons, binding, dialogs and preferences every action works on.
     */
    public final LessonActivity activity;
    /**
     * The lesson currently shown; only action 0 reads it or changes it.
     */
    public final VideoItem item;

    public LessonItemSelectListener(LessonActivity activity, VideoItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Every path returns true, including the early returns after the upgrade redirect, so the
     * bottom menu treats every position as handled.
     */
    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomMenu menu, CharSequence text, int index) {
        LessonActivity readerActivity = this.activity;
        VideoItem shownLesson = this.item;
        int i = LessonActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(readerActivity, "this$0");
        Intrinsics.checkNotNullParameter(shownLesson, "$item");
        List<String> data;
        com.kongzue.dialogx.dialogs.BottomMenu listener;
        LessonBinding j;
        boolean copyEnabled;
        String k;
        switch (index) {
            case 0:
                if (!AppState.streaming && !AppState.connected) {
                    readerActivity.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                }
                // A null or empty in-memory list is first reloaded from preferences, so a toggle
                // does not overwrite a stored list the activity has not read yet.
                if (readerActivity.lessons == null || readerActivity.lessons.isEmpty()) {
                    readerActivity.lessons = new AppPreferences(readerActivity).getReadingList();
                }
                // If the list is still empty after loading, a new one-element list is started. The
                // lesson is tagged with the current channel's key, or with null when no channel is
                // set.
                if (readerActivity.lessons == null || readerActivity.lessons.isEmpty()) {
                    ArrayList<VideoItem> newReadingList = new ArrayList<>();
                    BaseActivity.Channel currentChannel = AppState.currentChannel;
                    shownLesson.chatId = currentChannel != null ? currentChannel.key : null;
                    newReadingList.add(shownLesson);
                    AppPreferences prefs = new AppPreferences(readerActivity);
                    // Each write goes through the plain setter of its stored value:
                    // readingList, copyButtonEnabled (copy button) or codeTextStyle (code font).
                    prefs.setReadingList(newReadingList);
                    readerActivity.lessons = newReadingList;
                    String d = readerActivity.getString(R.string.success);
                    String d2 = readerActivity.getString(R.string.added_to_reading_list);
                    readerActivity.showStatusDialog(d, TextConcat.join(shownLesson.title, " ", d2), "NORMAL", null);
                } else {
                    List<VideoItem> list = readerActivity.lessons;
                    Intrinsics.checkNotNull(list);
                    // Membership uses VideoItem equality: a lesson already in the list is removed,
                    // otherwise it is appended. For example, with a stored list [A, B], showing B
                    // saves [A], and showing C saves [A, B, C].
                    if (list.contains(shownLesson)) {
                        // Each branch builds a new list instead of editing the current one in
                        // place, then saves that copy and assigns it to the activity.
                        ArrayList<VideoItem> shortenedList = new ArrayList<>();
                        List<VideoItem> list2 = readerActivity.lessons;
                        Intrinsics.checkNotNull(list2);
                        shortenedList.addAll(list2);
                        shortenedList.remove(shownLesson);
                        AppPreferences prefs = new AppPreferences(readerActivity);
                        prefs.setReadingList(shortenedList);
                        readerActivity.lessons = shortenedList;
                        String d3 = readerActivity.getString(R.string.success);
                        String rfl = readerActivity.getString(R.string.removed_from_reading_list);
                        readerActivity.showStatusDialog(d3, TextConcat.join(shownLesson.title, " ", rfl), "NORMAL", null);
                    } else {
                        ArrayList<VideoItem> extendedList = new ArrayList<>();
                        List<VideoItem> list3 = readerActivity.lessons;
                        Intrinsics.checkNotNull(list3);
                        extendedList.addAll(list3);
                        BaseActivity.Channel currentChannel = AppState.currentChannel;
                        // As with a new list, an appended lesson records the current channel key,
                        // or null when no channel is selected.
                        shownLesson.chatId = currentChannel != null ? currentChannel.key : null;
                        extendedList.add(shownLesson);
                        AppPreferences prefs = new AppPreferences(readerActivity);
                        prefs.setReadingList(extendedList);
                        readerActivity.lessons = extendedList;
                        String d4 = readerActivity.getString(R.string.success);
                        String ta = readerActivity.getString(R.string.added_to_reading_list);
                        readerActivity.showStatusDialog(d4, TextConcat.join(shownLesson.title, " ", ta), "NORMAL", null);
                    }
                }
                break;
            case 1:
                // Display names of the offered stylesheets, in menu order. The menu text is built
                // from these names.
                data = CollectionsKt.arrayListOf(new String[]{"Default", "AndroidStudio", "Atom One Dark", "Atom One Dark Reasonable", "Atom One Light", "Codepen Embed", "Github Dark", "Intellij Light", "Monokai", "Night Owl", "Obsidian", "School Book", "Shades of Purple", "StackOverflow Dark", "StackOverflow Light", "Sunburst", "VS2015", "XCode"});
                ArrayList options = new ArrayList();
                int idx = 0;
                for (String styleName : data) {
                    int entryNumber = idx + 1;
                    // idx starts at 0 and only grows, so the overflow branch is reached only if
                    // the count wraps past Integer.MAX_VALUE.
                    if (idx >= 0) {
                        // The active stylesheet is marked with an arrow.
                        String e = Intrinsics.areEqual(StringsKt.replace(styleName, " ", "-", false).toLowerCase(Locale.ROOT) + ".min.css", AppState.stylesheet) ? "-> " : "";
                        // Example: "Atom One Dark" sits at index 2 and maps to
                        // atom-one-dark.min.css. If that equals AppState.stylesheet the entry
                        // reads "-> 3. Atom One Dark", otherwise "3. Atom One Dark".
                        options.add(e + entryNumber + ". " + styleName);
                        idx = entryNumber;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // Both menus show the same numbered list. Without access, the pick goes to
                // UnlockedHighlighterListener under an unlock title; with access, it goes to
                // SyntaxHighlighterListener.
                if (!AppState.streaming && !AppState.connected) {
                    listener = com.kongzue.dialogx.dialogs.BottomMenu.build();
                    listener.setBackgroundColor(ContextCompat.getColor(readerActivity, R.color.bgColor));
                    listener.setOnMenuItemClickListener(new UnlockedHighlighterListener(readerActivity));
                    listener.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                    listener.setTitle("Unlock Syntax Highlighters");
                } else {
                    listener = com.kongzue.dialogx.dialogs.BottomMenu.build();
                    listener.setBackgroundColor(ContextCompat.getColor(readerActivity, R.color.bgColor));
                    listener.setOnMenuItemClickListener(new SyntaxHighlighterListener(readerActivity));
                    listener.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                    listener.setTitle("Change Syntax Highlighter");
                }
                listener.setMenuList(options);
                listener.show();
                break;
            case 2:
                // This action returns right after the redirect, so without access the copy
                // preference stays unchanged.
                if (!AppState.streaming && !AppState.connected) {
                    readerActivity.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                    return true;
                }
                AppPreferences appPreferences2 = new AppPreferences(readerActivity);
                // Flips the stored copyButtonEnabled (copy) flag, shows the matching toast and mirrors the new
                // value into AppState.copyButtonEnabled.
                if (appPreferences2.getCopyButtonEnabled()) {
                    AppPreferences disabledPrefs = new AppPreferences(readerActivity);
                    disabledPrefs.setCopyButtonEnabled(false);
                    AppUtils.showToast(readerActivity, readerActivity.getString(R.string.copy_disabled));
                    copyEnabled = false;
                } else {
                    AppPreferences enabledPrefs = new AppPreferences(readerActivity);
                    enabledPrefs.setCopyButtonEnabled(true);
                    AppUtils.showToast(readerActivity, readerActivity.getString(R.string.copy_enabled));
                    copyEnabled = true;
                }
                AppState.copyButtonEnabled = copyEnabled;
                // binding must already be set; if it is null, an uninitialized-property error is
                // thrown before any reload.
                j = readerActivity.binding;
                if (j == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                LightProgress light2 = j.light;
                Intrinsics.checkNotNullExpressionValue(light2, "b.light");
                // Re-renders the first archived session so the change shows at once;
                // lessonList must not be empty.
                VideoItem videoItem2 = (VideoItem) AppState.lessonList.get(0);
                readerActivity.loadLesson(j.markdownView, light2, videoItem2);
                break;
            case 3:
                if (!AppState.streaming && !AppState.connected) {
                    readerActivity.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                    return true;
                }
                // Any stored value other than "normal" counts as italic and is switched back to
                // normal, so after one tap the style only alternates between these two values.
                AppPreferences appPreferences = new AppPreferences(readerActivity);
                if (Intrinsics.areEqual(appPreferences.getCodeTextStyle(), "normal")) {
                    AppPreferences italicPrefs = new AppPreferences(readerActivity);
                    italicPrefs.setCodeTextStyle("italic");
                    AppUtils.showToast(readerActivity, readerActivity.getString(R.string.code_font_italic));
                    k = "italic";
                } else {
                    AppPreferences normalPrefs = new AppPreferences(readerActivity);
                    normalPrefs.setCodeTextStyle("normal");
                    AppUtils.showToast(readerActivity, readerActivity.getString(R.string.code_font_normal));
                    k = "normal";
                }
                AppState.codeTextStyle = k;
                // Rebuilt only after the new style is stored in both preferences and
                // AppState.codeTextStyle.
                readerActivity.webClient = new MarkdownThemeStyle(readerActivity);
                j = readerActivity.binding;
                if (j == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                LightProgress light = j.light;
                Intrinsics.checkNotNullExpressionValue(light, "b.light");
                // Reloads the first entry of AppState.lessonList, as action 2 does, so that list
                // must not be empty here either.
                VideoItem videoItem = (VideoItem) AppState.lessonList.get(0);
                readerActivity.loadLesson(j.markdownView, light, videoItem);
                break;
            case 4:
                // The access test here is the reverse of the other actions' test; without access,
                // the else branch opens the upgrade screen.
                if (AppState.streaming || AppState.connected) {
                    // Restores the default theme colors.
                    Cyanea cyanea = Cyanea.Companion.getInstance();
                    Cyanea.Editor editor = cyanea.edit();
                    editor.primary(ContextCompat.getColor(readerActivity, R.color.colorPrimary));
                    editor.accent(ContextCompat.getColor(readerActivity, R.color.colorAccent));
                    // The background color is read through Cyanea's own resources, while primary
                    // and accent come from ContextCompat.
                    editor.background(Cyanea.Companion.getRes().getColor(R.color.backgroundWhite));
                    // apply stores all three edited colors together. The result dialog then offers
                    // a restart, and the lesson screen finishes.
                    editor.apply();
                    String success = readerActivity.getString(R.string.success);
                    String restored = readerActivity.getString(R.string.success_restored_theme);
                    String restart = readerActivity.getString(R.string.restart);
                    readerActivity.showResultDialog("SUCCESS", "RESTART", success, restored, restart, "", AppState.transitionKey,
                            R.drawable.bookmark_folder);
                    readerActivity.finish();
                } else {
                    readerActivity.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                }
                break;
            default:
                // With access shows the theme note; OK runs action 0 of ThemeDialogListener on
                // the lesson screen.
                if (AppState.streaming || AppState.connected) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(readerActivity);
                    builder.setTitle(readerActivity.getString(R.string.choose_theme));
                    builder.setMessage(readerActivity.getString(R.string.after_changing_theme));
                    builder.setPositiveButton(readerActivity.getResources().getString(R.string.ok), new ThemeDialogListener(readerActivity, 0));
                    builder.show();
                } else {
                    readerActivity.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                }
                break;
        }
        return true;
    }
}
