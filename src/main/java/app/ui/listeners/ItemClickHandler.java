/*
 * Handles a tap on one entry of a dialog list. It first restyles the title, then picks a branch
 * from the target, the item's url and the event type: the language picker, a store page, a page, a
 * nested index, a list, a listing screen, a media player or the upgrade screen. The constructor
 * captures the host activity and the context of the list, and invoke receives the row binding and
 * the tapped item. Most branches search the captured item list for related entries by parentId or
 * section. They put results into static AppState fields before asking the activity to open the
 * next screen. Both returns give Unit.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.chat.AppState;
import app.chat.LanguageManager;
import databinding.generated.DialogListModelBinding;
import dialogs.DialogUtils;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.VideosActivity;
import info.belnolor.supershapeview.view.SuperShapeTextView;
import model.VideoItem2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A two-argument function object: super(2) declares the arity that Function2 expects, and invoke
 * casts its arguments without checks, so passing other types throws ClassCastException.
 */
public final class ItemClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

	/**
	 * Used both as the Context for colors and as the navigator whose open and show methods every
	 * branch calls.
	 */
	public final FrontActivity activity;

	/**
	 * The list's source name: '.txt' is removed and whitespace trimmed before the '.action' test,
	 * and the exact value '===' turns off all navigation.
	 */
	public final String target;

	/**
	 * The full list the tapped item came from; branches search it for children, siblings or
	 * matches, and some store it in AppState.messages unfiltered.
	 */
	public final ArrayList<VideoItem2> items;

	/**
	 * Chooses the branch for non-media items; a value matching none of the named events falls
	 * through to the tags branch.
	 */
	public final String eventType;

	/**
	 * Read only when a document category's matched section starts with '20', to extend the stored
	 * user name.
	 */
	public final String categoryName;

	public ItemClickHandler(FrontActivity activity, String target, String eventType, String categoryName, ArrayList<VideoItem2> items) {
		super(2);
		this.activity=activity;
		this.target=target;
		this.items=items;
		this.eventType=eventType;
		this.categoryName=categoryName;
	}

	@Override
	public final Object invoke(Object bindingObject, Object itemObject) {
		final DialogListModelBinding $this$binding=(DialogListModelBinding) bindingObject;
		final VideoItem2 item=(VideoItem2) itemObject;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$binding, "$this$binding");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");

		// Any item whose url does not end in '==' gets its title set to italic (style 2) and gray,
		// whatever branch follows.
		if(!kotlin.text.StringsKt.endsWith(item.url, "==", false)) {
			SuperShapeTextView superShapeTextView = $this$binding.titleText;
			Context context = activity;
			superShapeTextView.setTypeface(superShapeTextView.getTypeface(), 2);
			superShapeTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray));
		}
		// Runs on every tap, even when no navigation follows.
		item.category = item.id;
		// For example 'language.action.txt' becomes 'language.action' and opens the language
		// picker; any other '.action' target returns at once.
		if(kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(kotlin.text.StringsKt.replace(target, ".txt", "", false)).toString(), ".action", false)) {
			if(!kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(kotlin.text.StringsKt.replace(target, ".txt", "", false)).toString(), "language.action", false)) return kotlin.Unit.INSTANCE;

			LanguageManager.showLanguagePicker(activity);
		} else if(!kotlin.text.StringsKt.contains(item.title, "@@", false) && !kotlin.jvm.internal.Intrinsics.areEqual(target, "===")) {
			if(kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(item.url).toString(), ".app", false)) {
				String appName = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(item.url, "https://play.google.com/store/apps/details?id=", "", false), ".app", "", false);
				try {
					// The market: scheme is tried first; if no activity can handle it, the same id
					// is opened as a web address instead.
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(appName))));
				} catch(ActivityNotFoundException e) {
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(appName))));
				}
			} else {
				ArrayList list;
				Class targetClass;
				// Only urls whose trimmed form ends in neither .mp3 nor .mp4 route by eventType;
				// media urls go to the player branch at the end.
				if(!kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(item.url).toString(), ".mp3", false) && !kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(item.url).toString(), ".mp4", false)) {
					if (kotlin.jvm.internal.Intrinsics.areEqual(eventType, "PAGE")) {
						activity.openPage(item.page, item.title, item.key);
						AppState.loadedListUrl = "";
					} else if(kotlin.jvm.internal.Intrinsics.areEqual(eventType, "DOCUMENT_INDEX_RENDERED")) {
						// Children are items whose parentId equals the tapped id. list2 holds a
						// copy of them and goes to openIndex together with the full list.
						ArrayList list2 = new ArrayList();
						ArrayList list3 = new ArrayList();
						for(VideoItem2 value: items) {
							if(kotlin.jvm.internal.Intrinsics.areEqual(value.parentId, item.id)) {
								list3.add(value);
							}
						}
						list2.addAll(list3);
						AppState.selectedIndexId = item.id;
						String eventName = "DOCUMENT_CATEGORY_RENDERED";
						String title = kotlin.text.StringsKt.trim(item.title).toString();
						// Without a usable title, fall back to the first child entry that links to a web address
						if (title.length() <= 0 || kotlin.text.StringsKt.endsWith(title, "==", false) && !kotlin.text.StringsKt.startsWith(title, "http", false)) {
							// Only children whose url starts with 'http' qualify, and the first
							// one wins; if none does, the original title stays, even when it is
							// empty.
							ArrayList list1 = new ArrayList();
							for(Object objectItem : list3) {
								if(kotlin.text.StringsKt.startsWith(((VideoItem2) objectItem).url, "http", false)) {
									list1.add(objectItem);
								}
							}
							if(!list1.isEmpty()) title = ((VideoItem2) list1.get(0)).url;
						}
						String group = item.id;
						activity.openIndex(eventName, title, group, list2, items);
					} else if(kotlin.jvm.internal.Intrinsics.areEqual(eventType, "COURSE_INDEX_RENDERED")) {
						// Uses the same child lookup as the document index, but the trimmed title
						// is used without any fallback and no selected index id is stored.
						ArrayList list4 = new ArrayList();
						ArrayList list5 = new ArrayList();
						for(VideoItem2 elem1: items) {
							if(kotlin.jvm.internal.Intrinsics.areEqual(elem1.parentId, item.id)) {
								list5.add(elem1);
							}
						}
						list4.addAll(list5);
						String eventName2 = "COURSE_CATEGORY_RENDERED";
						String title1 = kotlin.text.StringsKt.trim(item.title).toString();
						String group2 = item.id;
						activity.openIndex(eventName2, title1, group2, list4, items);
					} else if(kotlin.jvm.internal.Intrinsics.areEqual(eventType, "DOCUMENT_CATEGORY_RENDERED")) {
						// Both arms take the first item in the list that shares the tapped item's
						// section and parentId. If the tapped item is itself in the list and
						// nothing earlier matches, it is its own match. The user name is set only
						// when the activity's master list is loaded.
						VideoItem2 found;
						if(activity.isMasterListLoaded) {
							Iterator iter = items.iterator();
							while(true) {
								if(!iter.hasNext()) {
									found=null;
									break;
								}
								Object next = iter.next();
								VideoItem2 found2 = (VideoItem2) next;

								if(kotlin.jvm.internal.Intrinsics.areEqual(found2.section, item.section) && kotlin.jvm.internal.Intrinsics.areEqual(found2.parentId, item.parentId)) {
									found = (VideoItem2) next;
									break;
								}
							}
							VideoItem2 matchedItem = found;
							if(matchedItem == null) {
								// With no match, an error dialog shows the id, section and list
								// size, and nothing opens.
								DialogUtils.showError(activity, "Error(" + item.id + ")", "Please email us we fix this: Details:\nTYPE: DOCUMENT_CATEGORY_RENDERED\nFOUND == null\nCATEGORY: "+item.section+"\nMASTER LIST SIZE:"+items.size());
							} else {
								AppState.userName = matchedItem.section;
								// For example, section '2021' with category 'Exams (12)' gives
								// '2021 - Exams'. A category without '(' is appended whole, and a
								// blank one leaves just the section.
								if(kotlin.text.StringsKt.startsWith(AppState.userName, "20", false)) {
									if(kotlin.text.StringsKt.contains(categoryName, "(", false)) {
										String currentTitle1 = kotlin.text.StringsKt.trim((String) kotlin.text.StringsKt.split(categoryName, new String[]{"("}, false, 0).get(0)).toString();
										AppState.userName = matchedItem.section + " - " + currentTitle1;
									} else if(kotlin.text.StringsKt.trim(categoryName).toString().length() > 0) {
										AppState.userName = matchedItem.section + " - " + categoryName;
									}
								}
								// The matched item's trimmed url is the address of the list to
								// show, titled with the tapped item's section.
								String listUrl = kotlin.text.StringsKt.trim(matchedItem.url).toString();
								String title2 = item.section;
								String event = "DOCUMENT_LIST_RENDERED";
								activity.showList(event, listUrl, title2);
							}
						} else {
							Iterator iter2 = items.iterator();
							while(true) {
								if(!iter2.hasNext()) {
									found = null;
									break;
								}
								Object next = iter2.next();
								VideoItem2 found2 = (VideoItem2) next;

								if(kotlin.jvm.internal.Intrinsics.areEqual(found2.section, item.section) && kotlin.jvm.internal.Intrinsics.areEqual(found2.parentId, item.parentId)) {
									found = (VideoItem2) next;
									break;
								}
							}
							VideoItem2 matchedItem = found;
							if(matchedItem == null) {
								DialogUtils.showError(activity, "Error(" + item.id + ")", "Please email us we fix this: Details:\nTYPE: DOCUMENT_CATEGORY_RENDERED\nFOUND == null\nCATEGORY: "+item.section+"\nMASTER LIST SIZE:"+items.size());
							} else {
								String listUrl2 = kotlin.text.StringsKt.trim(matchedItem.url).toString();
								String title4 = item.section;
								String event2 = "DOCUMENT_LIST_RENDERED";
								activity.showList(event2, listUrl2, title4);
							}
						}
					} else if(kotlin.jvm.internal.Intrinsics.areEqual(eventType, "COURSE_CATEGORY_RENDERED")) {
						// Course categories match on section alone, so the first item with that
						// section under any parent is used.
						Iterator iter3 = items.iterator();
						VideoItem2 found3;
						while(true) {
							if(!iter3.hasNext()) {
								found3 = null;
								break;
							} else {
								Object next2 = iter3.next();
								VideoItem2 found4 = (VideoItem2) next2;

								if(kotlin.jvm.internal.Intrinsics.areEqual(found4.section, item.section)) {
									found3 = (VideoItem2) next2;
									break;
								}
							}
						}
						VideoItem2 matchedCourseItem = found3;
						if(matchedCourseItem==null) {
							// This error goes through showMessage with the 'NORMAL' style, not
							// through the error dialog used for documents.
							activity.showMessage("Error", "Please email us we fix this: Details:\nTYPE: COURSE_CATEGORY_RENDERED\nFOUND == null\nCATEGORY: "+item.section+"\nMASTER LIST SIZE:"+items.size(), "NORMAL", null);
						} else {
							activity.showList("COURSE_LIST_RENDERED", kotlin.text.StringsKt.trim(matchedCourseItem.url).toString(), item.section);
						}
					} else if(kotlin.jvm.internal.Intrinsics.areEqual(eventType, "DOCUMENT_LIST_RENDERED")) {
						// The tapped id and the whole unfiltered list are passed through AppState,
						// and the activity receives an empty list as its argument.
						AppState.userName = item.id;
						AppState.messages = items;
						list = new ArrayList();
						targetClass = VideosActivity.class;
						activity.startActivityWithList(targetClass, list);
					} else if (!item.tags.isEmpty()) {
						ArrayList tagsList = new ArrayList();
						ArrayList list6 = new ArrayList();
						for(VideoItem2 item6: items) {
							if(kotlin.jvm.internal.Intrinsics.areEqual(item6.section, item.id)) {
								list6.add(item6);
							}
						}
						for(String tag: item.tags) {
							Iterator iter4 = items.iterator();
							VideoItem2 found5;
							while(true) {
								if(!iter4.hasNext()) {
									found5 = null;
									break;
								} else {
									Object next3 = iter4.next();
									VideoItem2 found6 = (VideoItem2) next3;

									if(kotlin.jvm.internal.Intrinsics.areEqual(found6.section, item.id)) {
										found5 = (VideoItem2) next3;
										break;
									}
								}
							}
							if(found5 != null) {
								tagsList.add(found5);
							}
						}
						// If no item has a section equal to the tapped id, nothing opens.
						if(!list6.isEmpty()) {
							AppState.userName = item.id;
							AppState.messages = list6;
							list = new ArrayList();
							targetClass = ListingActivity.class;
							activity.startActivityWithList(targetClass, list);
						}
					}
				} else {
					// The playlist is built from siblings that share the tapped item's parentId
					// and whose trimmed url ends in .mp3 or .mp4. It is stored before the screen
					// is chosen, so it is set even when the upgrade screen opens.
					ArrayList songs = new ArrayList();
					for(VideoItem2 song1: items) {
						if(kotlin.jvm.internal.Intrinsics.areEqual(song1.parentId, item.parentId) && (kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(song1.url).toString(), ".mp3", false) || kotlin.text.StringsKt.endsWith(kotlin.text.StringsKt.trim(song1.url).toString(), ".mp4", false))) {
							songs.add(song1);
						}
					}
					AppState.messages = songs;
					// The tapped item's trimmed url is the only element of the list given to the
					// player.
					if(AppState.connected && kotlin.text.StringsKt.contains(item.url, "_pro.mp", false)) {
						ArrayList list8 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{kotlin.text.StringsKt.trim(item.url).toString()});
						Class<MusicPlayerActivity> musicPlayerActivityClass = MusicPlayerActivity.class;
						activity.startActivityWithList(musicPlayerActivityClass, list8);
					} else if(AppState.connected || AppState.streaming || kotlin.text.StringsKt.contains(item.url, "__free", false) || kotlin.text.StringsKt.contains(item.url, "_free", false)) {
						ArrayList list9 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{kotlin.text.StringsKt.trim(item.url).toString()});
						Class<MusicPlayerActivity> musicPlayerActivityClass2 = MusicPlayerActivity.class;
						activity.startActivityWithList(musicPlayerActivityClass2, list9);
					} else {
						list = new ArrayList();
						targetClass = UpgradeActivity.class;
						activity.startActivityWithList(targetClass, list);
					}
				}
			}
		}

		return kotlin.Unit.INSTANCE;
	}
}
