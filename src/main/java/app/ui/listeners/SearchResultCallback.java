/*
 * Button handler on a bottom dialog that opens a title search over the given videos. It prepares
 * each video by copying its title into its label, then drops repeated items and repeated titles.
 * It shows a search dialog titled with the search strings, and picks from it go to PickListener
 * along with the full video list and the channel. It returns true after showing the dialog.
 */
package app.ui.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.content2.BaseActivity;
import model.VideoItem2;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;

public final class SearchResultCallback implements com.kongzue.dialogx.interfaces.OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.BottomDialog> {
    
    public final ArrayList lines;
    public final List videos;
    public final FrontActivity context;
    public final BaseActivity.Channel channel;
    
    public SearchResultCallback(ArrayList lines, List videos, FrontActivity frontActivity, BaseActivity.Channel channel) {
        this.lines = lines;
        this.videos = videos;
        this.context = frontActivity;
        this.channel = channel;
    }
    
    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomDialog event, android.view.View view) {
        int defaultFlag = FrontActivity.DEFAULT_FLAG;
        final ArrayList arrayList = this.lines;
        List list = this.videos;
        Context context = this.context;
        BaseActivity.Channel channel = this.channel;
        // All four captured values are checked first, so a null one throws before any video is
        // touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "$lines");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$videos");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "$channel");

        ArrayList list2 = new ArrayList();
        Iterator lineIterator = kotlin.collections.CollectionsKt.distinct(arrayList).iterator();
        while (lineIterator.hasNext()) {
            final String str = (String) lineIterator.next();
            HashSet hashSet = new HashSet();
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : list) {
                if (hashSet.add(((VideoItem2) obj).title)) {
                    arrayList2.add(obj);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : arrayList2) {
                VideoItem2 videoItem = (VideoItem2) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(videoItem.title, str) && videoItem.subtitle.length() == 0) {
                    arrayList3.add(obj);
                }
            }
            if (!arrayList3.isEmpty()) {
                list2.add((VideoItem2) kotlin.collections.CollectionsKt.last(arrayList3));
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator videoIterator = list.iterator();
        while (videoIterator.hasNext()) {
            VideoItem2 videoItem = (VideoItem2) videoIterator.next();
            videoItem.getClass();
            String name = videoItem.name;
            kotlin.jvm.internal.Intrinsics.checkNotNull(name);
            videoItem.name = name;
            String title = videoItem.title;
            // checkNotNull throws NullPointerException for a video with no name or title, so every
            // video must carry both.
            kotlin.jvm.internal.Intrinsics.checkNotNull(title);
            videoItem.label = title;
            // contains relies on VideoItem2.equals, keeps the first occurrence and preserves the
            // original order.
            if (!arrayList4.contains(videoItem)) {
                arrayList4.add(videoItem);
            }
        }
        String string = context.getString(R.string.search);
        String string2 = context.getString(R.string.search_by_title);
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList5 = new ArrayList();
        // Keeps the first item for each title; for titles A, B, A the result is A, B, using the
        // first A.
        for (Object obj2 : arrayList4) {
            if (hashSet2.add(((VideoItem2) obj2).title)) {
                arrayList5.add(obj2);
            }
        }
        // The dialog receives a fresh copy of the deduplicated entries, while PickListener gets
        // the original videos list, duplicates included.
        new ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<>(context, string, string2, new ArrayList(arrayList5), new pickers.PickListener(context, list, channel, 3)).show();
        return true;
    }
}
