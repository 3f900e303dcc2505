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
    public final LessonActivity activity;
    public final VideoItem item;

    public LessonItemSelectListener(LessonActivity activity, VideoItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * The index selects the action: 0 reading list, 1 highlighter picker, 2 copy toggle, 3 code
     * font style, 4 theme reset, and anything else the theme chooser. Every path returns true.
     */
    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomMenu menu, CharSequence text, int index) {
        LessonActivity activity1 = this.activity;
        VideoItem item1 = this.item;
        int i = LessonActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        Intrinsics.checkNotNullParameter(item1, "$item");
        List<String> data;
        com.kongzue.dialogx.dialogs.BottomMenu listener;
        LessonBinding j;
        boolean copyEnabled;
        String k;
        switch (index) {
            case 0:
                // Opens the upgrade screen but does not return, so the reading list is still
                // updated below.
                if (!AppState.streaming && !AppState.connected) {
                    activity1.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                }
                // Falls back to the saved reading list only when the in-memory one is null or
                // empty.
                if (activity1.lessons == null || activity1.lessons.isEmpty()) {
                    activity1.lessons = new AppPreferences(activity1).getReadingList();
                }
                // Still empty: start a new list holding only this item, tagged with the current
                // chat id, or null when no chat is open.
                if (activity1.lessons == null || activity1.lessons.isEmpty()) {
                    ArrayList<VideoItem> narrowerItems = new ArrayList<>();
                    BaseActivity.Channel currentChat = AppState.currentChat;
                    item1.chatId = currentChat != null ? currentChat.key : null;
                    narrowerItems.add(item1);
                    AppPreferences prefs = new AppPreferences(activity1);
                    // Each write goes through the plain setter of its stored value:
                    // readingList, soundEnabled (copy button) or fontWeight (code font).
                    prefs.setReadingList(narrowerItems);
                    activity1.lessons = narrowerItems;
                    String d = activity1.getString(R.string.success);
                    String d2 = activity1.getString(R.string.added_to_reading_list);
                    activity1.showStatusDialog(d, TextConcat.join(item1.title, " ", d2), "NORMAL", null);
                } else {
                    List<VideoItem> list = activity1.lessons;
                    Intrinsics.checkNotNull(list);
                    // Toggle: an item already in the list is removed, otherwise it is appended.
                    // Both contains and remove depend on VideoItem equality.
                    if (list.contains(item1)) {
                        // Edits a copy and then replaces both the stored and in-memory lists;
                        // remove drops only the first equal entry.
                        ArrayList<VideoItem> narrowerItems2 = new ArrayList<>();
                        List<VideoItem> list2 = activity1.lessons;
                        Intrinsics.checkNotNull(list2);
                        narrowerItems2.addAll(list2);
                        narrowerItems2.remove(item1);
                        AppPreferences prefs = new AppPreferences(activity1);
                        prefs.setReadingList(narrowerItems2);
                        activity1.lessons = narrowerItems2;
                        String d3 = activity1.getString(R.string.success);
                        String rfl = activity1.getString(R.string.removed_from_reading_list);
                        activity1.showStatusDialog(d3, TextConcat.join(item1.title, " ", rfl), "NORMAL", null);
                    } else {
                        ArrayList<VideoItem> narrowerItems3 = new ArrayList<>();
                        List<VideoItem> list3 = activity1.lessons;
                        Intrinsics.checkNotNull(list3);
                        narrowerItems3.addAll(list3);
                        BaseActivity.Channel currentChat = AppState.currentChat;
                        // The appended item is tagged with the current chat id, or null when no
                        // chat is open.
                        item1.chatId = currentChat != null ? currentChat.key : null;
                        narrowerItems3.add(item1);
                        AppPreferences prefs = new AppPreferences(activity1);
                        prefs.setReadingList(narrowerItems3);
                        activity1.lessons = narrowerItems3;
                        String d4 = activity1.getString(R.string.success);
                        String ta = activity1.getString(R.string.added_to_reading_list);
                        activity1.showStatusDialog(d4, TextConcat.join(item1.title, " ", ta), "NORMAL", null);
                    }
                }
                break;
            case 1:
                // Display names of the code styles. Each maps to a stylesheet name by swapping
                // spaces for hyphens and lower-casing, e.g. "Atom One Dark" ->
                // "atom-one-dark.min.css".
                data = CollectionsKt.arrayListOf(new String[]{"Default", "AndroidStudio", "Atom One Dark", "Atom One Dark Reasonable", "Atom One Light", "Codepen Embed", "Github Dark", "Intellij Light", "Monokai", "Night Owl", "Obsidian", "School Book", "Shades of Purple", "StackOverflow Dark", "StackOverflow Light", "Sunburst", "VS2015", "XCode"});
                ArrayList options = new ArrayList();
                int idx = 0;
                for (String mem : data) {
                    int k3 = idx + 1;
                    // idx only goes negative if the counter overflows int, in which case it
                    // throws.
                    if (idx >= 0) {
                        // The active stylesheet is marked with an arrow.
                        String e = Intrinsics.areEqual(StringsKt.replace(mem, " ", "-", false).toLowerCase(Locale.ROOT) + ".min.css", AppState.stylesheet) ? "-> " : "";
                        // Entries are numbered from 1, e.g. "-> 1. Default" when Default is the
                        // active stylesheet.
                        options.add(e + k3 + ". " + mem);
                        idx = k3;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // Without access the list is still shown, but a pick goes to
                // UnlockedHighlighterListener under an unlock title; with access it goes to
                // SyntaxHighlighterListener.
                if (!AppState.streaming && !AppState.connected) {
                    listener = com.kongzue.dialogx.dialogs.BottomMenu.build();
                    listener.setBackgroundColor(ContextCompat.getColor(activity1, R.color.bgColor));
                    listener.setOnMenuItemClickListener(new UnlockedHighlighterListener(activity1));
                    listener.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                    listener.setTitle("Unlock Syntax Highlighters");
                } else {
                    listener = com.kongzue.dialogx.dialogs.BottomMenu.build();
                    listener.setBackgroundColor(ContextCompat.getColor(activity1, R.color.bgColor));
                    listener.setOnMenuItemClickListener(new SyntaxHighlighterListener(activity1));
                    listener.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                    listener.setTitle("Change Syntax Highlighter");
                }
                listener.setMenuList(options);
                listener.show();
                break;
            case 2:
                // Returns right after opening the upgrade screen, so the preference stays
                // unchanged.
                if (!AppState.streaming && !AppState.connected) {
                    activity1.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                    return true;
                }
                AppPreferences appPreferences2 = new AppPreferences(activity1);
                // Flips the stored soundEnabled (copy) flag, shows the matching toast and mirrors the new
                // value into AppState.soundEnabled.
                if (appPreferences2.getSoundEnabled()) {
                    AppPreferences disabledPrefs = new AppPreferences(activity1);
                    disabledPrefs.setSoundEnabled(false);
                    AppUtils.showToast(activity1, activity1.getString(R.string.copy_disabled));
                    copyEnabled = false;
                } else {
                    AppPreferences enabledPrefs = new AppPreferences(activity1);
                    enabledPrefs.setSoundEnabled(true);
                    AppUtils.showToast(activity1, activity1.getString(R.string.copy_enabled));
                    copyEnabled = true;
                }
                AppState.soundEnabled = copyEnabled;
                j = activity1.binding;
                if (j == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                LightProgress light2 = j.light;
                Intrinsics.checkNotNullExpressionValue(light2, "b.light");
                // Re-renders the first archived session so the change shows at once;
                // archivedSessions must not be empty.
                VideoItem videoItem2 = (VideoItem) AppState.archivedSessions.get(0);
                activity1.loadLesson(j.markdownView, light2, videoItem2);
                break;
            case 3:
                if (!AppState.streaming && !AppState.connected) {
                    activity1.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                    return true;
                }
                AppPreferences appPreferences = new AppPreferences(activity1);
                // Any stored value other than "normal" switches to "normal", so after this the
                // style is always either "italic" or "normal".
                if (Intrinsics.areEqual(appPreferences.getFontWeight(), "normal")) {
                    AppPreferences italicPrefs = new AppPreferences(activity1);
                    italicPrefs.setFontWeight("italic");
                    AppUtils.showToast(activity1, activity1.getString(R.string.code_font_italic));
                    k = "italic";
                } else {
                    AppPreferences normalPrefs = new AppPreferences(activity1);
                    normalPrefs.setFontWeight("normal");
                    AppUtils.showToast(activity1, activity1.getString(R.string.code_font_normal));
                    k = "normal";
                }
                AppState.fontWeight = k;
                // Rebuilt only after the new style is stored in both preferences and
                // AppState.fontWeight.
                activity1.webClient = new MarkdownThemeStyle(activity1);
                j = activity1.binding;
                if (j == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                LightProgress light = j.light;
                Intrinsics.checkNotNullExpressionValue(light, "b.light");
                VideoItem videoItem = (VideoItem) AppState.archivedSessions.get(0);
                activity1.loadLesson(j.markdownView, light, videoItem);
                break;
            case 4:
                // Needs streaming or connected access; without it the user goes to the upgrade
                // screen.
                if (AppState.streaming || AppState.connected) {
                    // Restores the default theme colors.
                    Cyanea cyanea = Cyanea.Companion.getInstance();
                    Cyanea.Editor editor = cyanea.edit();
                    editor.primary(ContextCompat.getColor(activity1, R.color.colorPrimary));
                    editor.accent(ContextCompat.getColor(activity1, R.color.colorAccent));
                    editor.background(Cyanea.Companion.getRes().getColor(R.color.backgroundWhite));
                    editor.apply();
                    String success = activity1.getString(R.string.success);
                    String restored = activity1.getString(R.string.success_restored_theme);
                    String restart = activity1.getString(R.string.restart);
                    activity1.showResultDialog("SUCCESS", "RESTART", success, restored, restart, "", AppState.draftMessage,
                            R.drawable.bookmark_folder);
                    // Finishes the lesson screen right after showing the restart dialog.
                    activity1.finish();
                } else {
                    activity1.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                }
                break;
            default:
                // With access shows the theme note; OK runs action 0 of ThemeDialogListener on
                // the lesson screen.
                if (AppState.streaming || AppState.connected) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
                    builder.setTitle(activity1.getString(R.string.choose_theme));
                    builder.setMessage(activity1.getString(R.string.after_changing_theme));
                    builder.setPositiveButton(activity1.getResources().getString(R.string.ok), new ThemeDialogListener(activity1, 0));
                    builder.show();
                } else {
                    activity1.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                }
                break;
        }
        return true;
    }
}
