/*
 * Fills one expandable drawer header for a date group. The header is styled (selectable, white
 * icon colour, accent selected colour) before any children are added. Videos are kept when their
 * date's group key equals the entry key, only the first video per formatted date label survives,
 * and the rest are sorted with VideoDateComparator. Each remaining label is appended to
 * activity.groupTitles and becomes one child item, whose name is the label's text before the first
 * comma.
 */
package app.ui.listeners;

import app.chat.AppState;
import app.chat.AppUtils;
import model.VideoItem2;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.VideosActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Collection;

public final class GroupExpandLambda extends Lambda implements Function1 {

    public final Map.Entry<String, List<VideoItem2>> group;
    public final VideosActivity activity;

    @Override
    public final Object invoke(Object expandableItem) {
		com.mikepenz.materialdrawer.model.ExpandableDrawerItem item = (com.mikepenz.materialdrawer.model.ExpandableDrawerItem)expandableItem;
		Intrinsics.checkNotNullParameter(item, "$this$expandableItem");
		com.mikepenz.materialdrawer.model.ExpandableDrawerItem header = item;
		header.setSelectable(true);
		com.mikepenz.materialdrawer.model.BaseDrawerItem card = header;
		com.mikepenz.materialdrawer.holder.ColorHolder textColor = new com.mikepenz.materialdrawer.holder.ColorHolder();
		textColor.setColorRes(R.color.white);
		card.setIconColor(textColor);
		com.mikepenz.materialdrawer.holder.ColorHolder accentColor = new com.mikepenz.materialdrawer.holder.ColorHolder();
		accentColor.setColorRes(R.color.colorAccent);
		header.setSelectedColor(accentColor);
	  
        Map.Entry<String, List<VideoItem2>> entry = this.group;
		Iterable<VideoItem2> collection = entry.getValue();
		ArrayList groupVideos = new ArrayList();
		for (VideoItem2 videoItem : collection) {
			// The key comes from the parsed date and is compared as a string. Videos in the
			// entry's list whose key differs are skipped.
			String id = String.valueOf(AppUtils.groupKey(AppUtils.parseDate(videoItem.date)));
			if (Intrinsics.areEqual(id, entry.getKey()))
				groupVideos.add(videoItem);

		}
		HashSet values = new HashSet();
		ArrayList duplicates = new ArrayList();
		VideosActivity activity = this.activity;
		// HashSet.add returns false for a label already seen, so only the first video per
		// formatted date is collected. For example, three videos formatted to one day and one to
		// another leave two.
		for (Object next : groupVideos) {
			if (values.add(AppUtils.formatDate(activity, ((VideoItem2) next).date)))
				duplicates.add(next);
		}
		
		// VideoDateComparator sorts by date in descending order, with null dates last.
		List list = kotlin.collections.CollectionsKt.sortedWith(duplicates, new VideoDateComparator<>());
		// For the VIDEO_DATE category with a loaded list URL containing __latest, a latest title
		// is appended before this group's date titles. groupTitles is only appended to here, never
		// cleared.
		if (Intrinsics.areEqual(AppState.category, "VIDEO_DATE") && kotlin.text.StringsKt.contains(AppState.loadedListUrl, "__latest", false))
			activity.groupTitles.add(activity.getString(R.string.latest));

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			VideoItem2 o3 = (VideoItem2)iterator.next();
				String dated = AppUtils.formatDate(activity, o3.date);
				activity.groupTitles.add(dated);
				// the item title is the part of the date label before the first comma
				Pattern pattern = Pattern.compile(",");
				Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
				Intrinsics.checkNotNullParameter(dated, "input");
				// A limit of 0 means the label is split at every comma.
				kotlin.text.StringsKt.requireNonNegativeLimit(0);
				Matcher matcher = pattern.matcher(dated);
				Collection matchResult;
				// With no comma the whole label is the single part. Otherwise each piece between
				// commas is collected, plus the tail after the last one, so "Mon, 5 May" gives
				// "Mon" and " 5 May", and split[0] always exists.
				if (!matcher.find()) {
					matchResult = kotlin.collections.CollectionsKt.listOf(dated.toString());
				} else {
					ArrayList parts = new ArrayList(10);
					int start = 0;
					do {
						parts.add(dated.subSequence(start, matcher.start()).toString());
						start = matcher.end();
					} while (matcher.find());
					parts.add(dated.subSequence(start, dated.length()).toString());
					matchResult = parts;
				}
				String[] split = (String[])matchResult.toArray(new String[0]);
				// Each date gets a child item named after the label's first part.
				com.mikepenz.materialdrawer.model.PrimaryDrawerItem child = new com.mikepenz.materialdrawer.model.PrimaryDrawerItem().withName(split[0]);
				// The child gets the full label through VideosPageInitializer before it is
				// attached under the header.
				new VideosPageInitializer(activity,dated).invoke(child);
				item.withSubItems(child);
			}
        return Unit.INSTANCE;
    }
    public GroupExpandLambda(Map.Entry<String, ? extends List<VideoItem2>> group, VideosActivity activity) {
        // An arity of 1 matches invoke's single expandable-item argument.
        super(1);
        this.group = (Map.Entry<String, List<VideoItem2>>) (Map.Entry) group;
        this.activity = activity;
    }

}
