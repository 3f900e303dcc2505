/*
 * Binds one row of a list dialog from its view binding and VideoItem2. It sets the row text, picks
 * an icon or a letter badge, and colors them with one color drawn at random from the activity's
 * palette on each call. The mode string decides how the text is built, and in the two index modes
 * the item's parent and children fields are rewritten as a side effect. The list file's path and
 * the item's key and path markers then choose between an icon row, a plain banner and a rounded
 * section header. Each bind also writes the item's index into the shared position holder.
 */
package app.ui.listeners;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.chat.AppUtils;
import model.VideoItem2;
import databinding.generated.DialogListModelBinding;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import info.belnolor.supershapeview.manager.SuperShapeManager;

import java.util.ArrayList;

public final class FrontListBinder extends Lambda implements Function2 {
    /**
     * Shared mutable holder. Every bind overwrites it, so after a pass it holds the index of the
     * row bound last.
     */
    public final Ref.IntRef position;
    public final FrontActivity activity;
    public final ArrayList<VideoItem2> items;
    /**
     * Compared against four fixed mode strings; any other value keeps the default trimmed title.
     */
    public final String mode;
    /**
     * Path of the list source. Its suffix, together with the mode and the item key, decides
     * whether rows get the icon treatment below.
     */
    public final String path;

    public FrontListBinder(Ref.IntRef position, FrontActivity activity, ArrayList<VideoItem2> items, String mode, String path) {
        super(2);
        this.position = position;
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.path = path;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        DialogListModelBinding binding = (DialogListModelBinding) o;
        VideoItem2 item = (VideoItem2) o1;
        this.position.element = item.index;
        FrontActivity activity = this.activity;
        int[] colors = activity.mColors;
        // A new color is drawn on every bind, so a row can change color when it is bound again.
        // Kotlin's random on an empty array throws NoSuchElementException, so mColors must not be
        // empty.
        int color = ArraysKt.random(colors, Random.Default);
        String title = item.title;
        SuperShapeTextView textView = binding.titleText;
        // A null title shows "Untitled"; any other title is shown with surrounding whitespace
        // trimmed.
        textView.setText(title != null ? StringsKt.trim((CharSequence) title).toString() : "Untitled");
        String title2 = item.title;
        textView.setContentDescription(title2 != null ? StringsKt.trim((CharSequence) title2).toString() : "Untitled");
        View container = binding.container;
        // Starts from a transparent background; only the banner and section header branches below
        // replace it.
        container.setBackgroundResource(R.color.transparent_two);
        ArrayList<VideoItem2> items = this.items;
        AppCompatImageView endIcon = binding.endIcon;
        ShapedLetterView letterView = binding.letterView;
        AppCompatImageView iconImage = binding.iconImage;
        // An empty list skips all mode handling. The row then shows the item's own icon resource
        // or, when iconRes is 0, a letter badge.
        if (!items.isEmpty()) {
            String mode = this.mode;
            if (Intrinsics.areEqual(mode, "DOCUMENT_INDEX_RENDERED")) {
                ArrayList<VideoItem2> children = new ArrayList<>();
                for (VideoItem2 other : items) {
                    if (Intrinsics.areEqual(other.parent, item.title)) {
                        children.add(other);
                    }
                }
                // In this mode the untrimmed title replaces the trimmed default. String.valueOf
                // turns a null title into the text "null".
                textView.setText(String.valueOf(item.title));
                textView.setContentDescription(String.valueOf(item.title));
                if (!item.children.isEmpty()) {
                    textView.setText(String.valueOf(item.title));
                    textView.setContentDescription(String.valueOf(item.title));
                    // When the item already holds child keys, the first key is copied into both
                    // parent and child before the lists are rebuilt below.
                    item.setParent(item.children.get(0));
                    item.setChild(item.children.get(0));
                }
                // Collects every item whose title equals this item's parent, and their keys
                // replace item.children. For example, a parent "Intro" matched by one item with
                // key "k1" leaves children as ["k1"].
                ArrayList<VideoItem2> parents = new ArrayList<>();
                for (VideoItem2 other : items) {
                    if (Intrinsics.areEqual(other.title, item.parent)) {
                        parents.add(other);
                    }
                }
                ArrayList<String> keys = new ArrayList<>();
                for (VideoItem2 other : parents) {
                    keys.add(other.key);
                }
                item.children = keys;
            } else if (Intrinsics.areEqual(mode, "DOCUMENT_CATEGORY_RENDERED")) {
                // Category modes show the subtitle instead of the title.
                textView.setText(String.valueOf(item.subtitle));
                textView.setContentDescription(String.valueOf(item.subtitle));
            } else if (Intrinsics.areEqual(mode, "COURSE_INDEX_RENDERED")) {
                ArrayList<VideoItem2> children = new ArrayList<>();
                for (VideoItem2 other : items) {
                    if (Intrinsics.areEqual(other.parent, item.title)) {
                        children.add(other);
                    }
                }
                // Counts the items that name this one as their parent. A title "Math" with three
                // such items shows "Math (3)". The count is replaced by the bare title when the
                // item already has stored children.
                textView.setText(item.title + " (" + children.size() + ")");
                textView.setContentDescription(item.title + " (" + children.size() + ")");
                if (!item.children.isEmpty()) {
                    textView.setText(String.valueOf(item.title));
                    textView.setContentDescription(String.valueOf(item.title));
                    item.setParent(item.children.get(0));
                    item.setChild(item.children.get(0));
                }
                ArrayList<VideoItem2> parents = new ArrayList<>();
                for (VideoItem2 other : items) {
                    if (Intrinsics.areEqual(other.title, item.parent)) {
                        parents.add(other);
                    }
                }
                ArrayList<String> keys = new ArrayList<>();
                for (VideoItem2 other : parents) {
                    keys.add(other.key);
                }
                item.children = keys;
            } else if (Intrinsics.areEqual(mode, "COURSE_CATEGORY_RENDERED")) {
                textView.setText(String.valueOf(item.subtitle));
                textView.setContentDescription(String.valueOf(item.subtitle));
            }
            // 8 and 0 are View.GONE and View.VISIBLE. Rows with list items start with the icon
            // shown and the letter badge hidden.
            letterView.setVisibility(8);
            iconImage.setVisibility(0);
            // Picks a first icon from the trimmed path suffix: a tools icon left untinted for
            // ".action", a phone icon for ".app", and a tinted folder otherwise. Branches below
            // may replace it.
            if (StringsKt.endsWith(StringsKt.trim((CharSequence) item.path).toString(), ".action", false)) {
                iconImage.setImageResource(R.drawable.tools_64);
            } else {
                if (StringsKt.endsWith(StringsKt.trim((CharSequence) item.path).toString(), ".app", false)) {
                    iconImage.setImageResource(R.drawable.download_smartphone_64);
                } else {
                    iconImage.setImageResource(R.drawable.folder_deep_yellow_128);
                }
                ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(color));
            }
            // Keeps the text set by the mode branch, trimmed, for the year check below.
            String shownText = StringsKt.trim((CharSequence) textView.getText().toString()).toString();
            String path = this.path;
            // The decoration branch runs unless three things all hold: the list path ends in one
            // of the four named text files, the mode is document index, and the key has no "@@".
            // When all three hold, the row keeps a plain icon.
            if (!StringsKt.endsWith(path, "/p.txt", false) && !StringsKt.endsWith(path, "/e.txt", false)
                    && !StringsKt.endsWith(path, "/a.txt", false) && !StringsKt.endsWith(path, "/bg.txt", false)
                    || !Intrinsics.areEqual(mode, "DOCUMENT_INDEX_RENDERED")
                    || StringsKt.contains(item.key, "@@", false)) {
                // A path of "===" with a non-empty subtitle marks a banner row. The subtitle is
                // drawn in the palette color on a dark fill, and every icon is hidden.
                if (Intrinsics.areEqual(item.path, "===") && item.subtitle.length() > 0) {
                    textView.setText(item.subtitle);
                    textView.setContentDescription(item.subtitle);
                    letterView.setVisibility(8);
                    iconImage.setVisibility(8);
                    endIcon.setVisibility(8);
                    textView.setTextColor(color);
                    container.setBackgroundColor(ContextCompat.getColor(activity, R.color.darkBluish));
                } else if (!StringsKt.endsWith(item.key, "==", false)) {
                    // Year-like titles (e.g. "2024") always get a folder icon
                    boolean yearLike = StringsKt.startsWith(shownText, "202", false)
                            || (shownText.length() == 4 && StringsKt.startsWith(shownText, "20", false));
                    // Every branch requires a title that is not year-like, so shown text "2031"
                    // (four characters starting "20") falls through to the folder. Otherwise the
                    // first suffix that matches wins, in this order: ".action", then ".mp3" or
                    // ".mp4", then ".app" on the trimmed path, then ".md" under "/playlists/".
                    // These checks use the untrimmed path except the ".app" one.
                    if (!yearLike && StringsKt.endsWith(item.path, ".action", false)) {
                        letterView.setVisibility(8);
                        iconImage.setImageResource(R.drawable.tools_64);
                        iconImage.setVisibility(0);
                    } else if (!yearLike && (StringsKt.endsWith(item.path, ".mp3", false)
                            || StringsKt.endsWith(item.path, ".mp4", false))) {
                        letterView.setVisibility(8);
                        iconImage.setImageResource(R.drawable.play_round_64);
                        iconImage.setVisibility(0);
                    } else if (!yearLike
                            && StringsKt.endsWith(StringsKt.trim((CharSequence) item.path).toString(), ".app", false)) {
                        letterView.setVisibility(8);
                        iconImage.setImageResource(R.drawable.download_smartphone_64);
                        iconImage.setVisibility(0);
                    } else if (!yearLike && StringsKt.endsWith(item.path, ".md", false)
                            && StringsKt.contains(item.path, "/playlists/", false)) {
                        letterView.setVisibility(8);
                        iconImage.setVisibility(0);
                        iconImage.setImageResource(R.drawable.bulb_64);
                    } else {
                        letterView.setVisibility(8);
                        iconImage.setVisibility(0);
                        iconImage.setImageResource(R.drawable.folder_deep_yellow_128);
                    }
                    // Tints whichever icon was chosen, including the tools icon that the earlier
                    // suffix check left untinted.
                    ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(color));
                } else {
                    // Section header: drop the dashes and draw it as a banner
                    textView.setText(StringsKt.trim((CharSequence) StringsKt.replace(item.subtitle, "--", "", false)).toString());
                    textView.setContentDescription(StringsKt.trim((CharSequence) StringsKt.replace(item.subtitle, "--", "", false)).toString());
                    // Keys ending in "==" reach this branch. It squares off the two bottom corners
                    // and sets the overall radius to 20 dp, refreshing the renderer after each
                    // attribute change so the shape is redrawn.
                    SuperShapeManager superManager = textView.getSuperManager();
                    superManager.attributes.bottomLeftRadius = superManager.dpToPx(0.0F);
                    superManager.renderer.refresh();
                    SuperShapeManager superManager1 = textView.getSuperManager();
                    superManager1.attributes.bottomRightRadius = superManager1.dpToPx(0.0F);
                    superManager1.renderer.refresh();
                    SuperShapeManager superManager2 = textView.getSuperManager();
                    superManager2.attributes.cornerRadius = superManager2.dpToPx(20.0F);
                    superManager2.renderer.refresh();
                    letterView.setVisibility(8);
                    iconImage.setVisibility(8);
                    endIcon.setVisibility(8);
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.lightgray));
                    container.setBackgroundColor(ContextCompat.getColor(activity, R.color.darkBluish));
                }
            } else {
                // The named text files in document index mode keep a visible icon. A path of "==="
                // switches it to the drawer icon; otherwise the icon from the first suffix check
                // stays.
                letterView.setVisibility(8);
                iconImage.setVisibility(0);
                if (Intrinsics.areEqual(item.path, "===")) {
                    iconImage.setImageResource(R.drawable.menu_drawer_64);
                }
            }
            // The badge is colored here even though every branch above leaves it hidden.
            letterView.setShapeColor(color);
        } else if (item.iconRes != 0) {
            letterView.setVisibility(8);
            iconImage.setVisibility(0);
            iconImage.setImageResource(item.iconRes);
        } else {
            letterView.setVisibility(0);
            iconImage.setVisibility(8);
            letterView.setLetter(AppUtils.firstLetter(item.getTitle()));
            letterView.setShapeColor(color);
        }
        // The end icon always gets the row color, even on banner and header rows where it is
        // hidden.
        ImageViewCompat.setImageTintList(endIcon, ColorStateList.valueOf(color));
        return Unit.INSTANCE;
    }
}
