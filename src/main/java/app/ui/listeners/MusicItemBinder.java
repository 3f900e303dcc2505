/*
 * Binds one music item into a list row, after checking whether a downloaded copy exists among the
 * activity's offline files. A match gives a folder icon, a check mark after the title and a newly
 * drawn random tint. No match gives a cloud-stream icon tinted with the color drawn at the start.
 * The end icon always shows the play drawable with the same tint as the leading icon. Items whose
 * color field is "green" get italic title text in the first random color.
 */
package app.ui.listeners;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.chat.AppUtils;
import databinding.generated.DialogListModelBinding;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import java.io.File;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import model.VideoItem2;

public final class MusicItemBinder extends Lambda implements Function2 {
    public final MusicPlayerActivity activity;

    public MusicItemBinder(MusicPlayerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object binding, Object item) {
        DialogListModelBinding listBinding = (DialogListModelBinding) binding;
        VideoItem2 video = (VideoItem2) item;

        // Drawn once per row and used both for the streaming tint and for green titles; Kotlin's
        // random throws if mColors is empty.
        int mColor = ArraysKt.random(activity.mColors, Random.Default);

        String mFilePath = AppUtils.fileName(video.url);
        // The local copy is named without the _free/_pro markers.
        mFilePath = AppUtils.fileName(MusicPlayerActivity.plainPath(video.url));
        File mFile = null;
        // The scan stops at the first candidate whose path ends with mFilePath. If none does, mFile
        // stays null and the row is shown as streamable.
        Iterator<File> fileIterator = activity.offlineFiles.iterator();

        // Look for an already downloaded file matching this item.
        do {
            if (!fileIterator.hasNext()) {
                break;
            }

            File candidate = fileIterator.next();
            String candidatePath = candidate.getPath();
            // Case-sensitive suffix match, so a path ending ".../x/song.mp3" matches a computed
            // name "song.mp3"; when several files share the suffix, the first in iteration order
            // wins.
            if (kotlin.text.StringsKt.endsWith(candidatePath, mFilePath, false)) {
                mFile = candidate;
                break;
            }
        } while (true);

        SuperShapeTextView titleView = listBinding.titleText;
        int playIcon = info.belnolor.qwen.R.drawable.play_blue_16dp;
        titleView.setText(video.title);
        titleView.setContentDescription(video.title);
        AppCompatImageView iconImg = listBinding.iconImage;
        iconImg.setImageResource(playIcon);
        AppCompatImageView mImg = listBinding.endIcon;
        ColorStateList mColorStateList;

        // An empty computed name would match every path through endsWith, so the length check
        // keeps such rows in the streaming style.
        if (mFile != null && (mFilePath.length() > 0)) {
            iconImg.setImageResource(info.belnolor.qwen.R.drawable.folder_black_play_64);
            titleView.setText(video.title + " \u2713");
            titleView.setContentDescription(video.title + " \u2713");
            // The downloaded state draws a second random color, so its tint can differ from the
            // color used for green title text.
            int mColor2 = ArraysKt.random(activity.mColors, Random.Default);
            ImageViewCompat.setImageTintList(iconImg, ColorStateList.valueOf(mColor2));
            mColorStateList = ColorStateList.valueOf(mColor2);
        } else {
            iconImg.setImageResource(info.belnolor.qwen.R.drawable.cloud_stream_transparent_64);
            ImageViewCompat.setImageTintList(iconImg, ColorStateList.valueOf(mColor));
            mColorStateList = ColorStateList.valueOf(mColor);
        }

        ImageViewCompat.setImageTintList(mImg, mColorStateList);

        mImg.setImageResource(playIcon);
        if (Intrinsics.areEqual(video.color, "green")) {
            // Style 2 is Typeface.ITALIC and 0 is Typeface.NORMAL. Setting the style in both
            // branches means a reused binding never keeps a previous item's style.
            titleView.setTypeface(titleView.getTypeface(), 2);
            titleView.setTextColor(mColor);
        } else {
            titleView.setTypeface(titleView.getTypeface(), 0);
            titleView.setTextColor(ContextCompat.getColor(this.activity, info.belnolor.qwen.R.color.white));
        }

        return Unit.INSTANCE;
    }
}
