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

/**
 * Fills one expandable group with one child per distinct date label among the group's videos.
 */
public final class GroupExpandLambda extends Lambda implements Function1 {

    public final Map.Entry<String, List<VideoItem2>> group;
    public final VideosActivity activity;

    @Override
    public final Object invoke(Object expandableItem) {
		d3.b_2 item = (e3.a_2)expandableItem;
		Intrinsics.checkNotNullParameter(item, "$this$expandableItem");
		f9.b_2 header = item.a;
		header.e = true;
		item.b();
		f9.d_2 card = (f9.d_2)header;
		d9.b_2 textColor = new d9.b_2();
		textColor.b = R.color.white;
		card.n = textColor;
		d9.b_2 accentColor = new d9.b_2();
		accentColor.b = R.color.colorAccent;
		header.g = accentColor;
	  
        Map.Entry<String, List<VideoItem2>> entry = this.group;
		Iterable<VideoItem2> collection = entry.getValue();
		ArrayList destination$iv$iv = new ArrayList();
		for (VideoItem2 videoItem : collection) {
			// Only videos whose group key, as text, equals the entry key are kept.
			String id = String.valueOf(AppUtils.groupKey(AppUtils.parseDate(videoItem.date)));
			if (Intrinsics.areEqual(id, entry.getKey()))
				destination$iv$iv.add(videoItem);

		}
		HashSet values = new HashSet();
		ArrayList duplicates = new ArrayList();
		VideosActivity activity = this.activity;
		for (Object next : destination$iv$iv) {
			// The first video for each formatted date is kept; later ones with the same label are
			// dropped.
			if (values.add(AppUtils.formatDate(activity, ((VideoItem2) next).date)))
				duplicates.add(next);
		}
		
		// Ordered with VideoDateComparator after the repeated labels are removed.
		List list = sc.m_2.L(duplicates, new VideoDateComparator<>());
		// On the latest view of the date category, an extra title goes in before this group's date
		// titles.
		if (Intrinsics.areEqual(AppState.category, "VIDEO_DATE") && ld.j_2.E(AppState.selectedModel, "__latest", false))
			activity.groupTitles.add(activity.getString(R.string.latest));

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			VideoItem2 o3 = (VideoItem2)iterator.next();
				String dated = AppUtils.formatDate(activity, o3.date);
				// Titles are appended to the activity's list; this method never clears it.
				activity.groupTitles.add(dated);
				// the item title is the part of the date label before the first comma
				Pattern pattern = Pattern.compile(",");
				Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
				Intrinsics.checkNotNullParameter(dated, "input");
				ld.j_2.S(0);
				Matcher matcher = pattern.matcher(dated);
				Collection matchResult;
				if (!matcher.find()) {
					matchResult = md.t_2.k(dated.toString());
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
				// A label such as "Mon, 3 Jun" gives the child title "Mon"; a label without a
				// comma is used whole.
				String[] split = (String[])matchResult.toArray(new String[0]);
				j5.a_2.k(item, split[0], new VideosPageInitializer(activity,dated));	
			}
        return Unit.INSTANCE;
    }
    public GroupExpandLambda(Map.Entry<String, ? extends List<VideoItem2>> group, VideosActivity activity) {
        super(1);
        this.group = (Map.Entry<String, List<VideoItem2>>) (Map.Entry) group;
        this.activity = activity;
    }

}
