/*
 * Handles three kinds of callback through one class, choosing the work from the int type and the
 * object target fixed at construction. As a critical section, execute either cleans up an event
 * store (type 0) or loads client metrics (any other type). The method b walks a cursor and records
 * each row as a dropped log event. As a dialog listener, onItemSelected either passes a picked
 * video to a listing activity (type 4) or acts on a drawer channel's key: it opens an activity,
 * shows a status dialog, starts a shortcuts load coroutine, leaves the app, or opens the channel.
 * Callers must pair each type with a target of the class that the chosen method casts to, or a
 * ClassCastException follows. Shared static fields in AppState are read and written along the way.
 */
package scheduling;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import info.belnolor.qwen.App;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.AnimationsActivity;
import info.belnolor.qwen.view.activities.CompilerActivity;
import info.belnolor.qwen.view.activities.FAQActivity;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.QuotesActivity;
import info.belnolor.qwen.view.activities.TriviaActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;

import app.chat.AppConfig;
import app.chat.AppState;

import dialogs.PickDialog;
import dialogs.DialogItem;
import dialogs.ItemSelectListener;

import model.VideoItem;



import dialogs.LoadingIndicator;

import app.content2.BaseActivity;
import app.content2.BaseActivity.ArticleShortcutsLoadCoroutine;
import app.content2.BaseActivity.Channel;
import app.content2.BaseActivity.ShortcutsLoadCoroutine;

import java.util.ArrayList;
import textutil.TextConcat;
import text.ResourceText;

/**
 * One instance serves a single use, so the same class can be handed to runCriticalSection, used as
 * a cursor function through b, or registered as a PickDialog listener.
 */
public final class ActionCallback implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, ItemSelectListener {
   
    /**
     * Read by execute (0 or other) and onItemSelected (4 or other). b ignores it.
     */
    public final int type;
    /**
     * The object the action works on: an EventStore, ClientHealthMetricsStore, SQLiteEventStore,
     * ListingActivity or BaseActivity, depending on type and on which method is called.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a type and target that don't match fail only when a method later
     * casts the target.
     */
    public ActionCallback(int i, Object obj) {
        type = i;
        this.target = obj;
    }

    /**
     * Called by SynchronizationGuard.runCriticalSection, which passes this method's return value
     * back to its caller. NetworkCheckTask builds this class with type 0 and the worker's
     * EventStore.
     */
    @Override
    public final Object execute() {
        // Type 0 expects an EventStore target; every other type expects a ClientHealthMetricsStore.
        switch (type) {
            case 0:
                // Whatever cleanUp returns becomes the result of the critical section.
                return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore)target).cleanUp();

            default:
                // Every type other than 0, including 4, lands here, so the target must then
                // implement ClientHealthMetricsStore.
                return ((com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore)target).loadClientMetrics();
        }
    }

    // The cursor function of SQLiteEventStore (its Function interface is package-private).
    public final Object b(Object data) {
    	
    	// Whatever the type, this method needs a SQLiteEventStore target and a Cursor argument.
    	com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore cursorReader = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) target;
    	// The argument must be a Cursor. Any other object throws ClassCastException before any row
    	// is read.
    	Cursor cursor = (Cursor) data;
    	// getClass() throws NullPointerException on a null target, so a missing store fails here,
    	// before the cursor is consumed.
    	cursorReader.getClass();
    	// Reads rows until moveToNext returns false. An empty cursor records nothing and still
    	// returns null.
    	while (cursor.moveToNext()) {
    	// Column 0 becomes the dropped-event count and column 1 the log source passed to
    	// recordLogEventDropped. For a row (3, "src"), three events are recorded against "src".
    	int i = cursor.getInt(0);
    	String string = cursor.getString(1);

    	// Every row is recorded with the same reason, MAX_RETRIES_REACHED, whatever the row holds.
    	cursorReader.recordLogEventDropped(i, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
    	}
    	// The result carries no value. The cursor function exists only for its side effect on the
    	// store.
    	return null;
    }
    
    /**
     * Called by PickDialog when an entry is chosen. dialog is the one to close, item is the chosen
     * entry, and type decides how item and target are cast.
     */
    @Override
    public final void onItemSelected(PickDialog dialog, DialogItem item) {
    	int i = type;
		Object obj22 = target;
		Object obj2 = item;
		VideoItem video;
		ListingActivity listingActivity;
		BaseActivity baseActivity;
		int REQUEST_CODE = 0;
		
		// type 4 comes from the listing dialog, every other type from the drawer dialog
		switch (i) {
		
			// Listing dialog: item must be a VideoItem and target a ListingActivity.
			case 4:
        	video = (VideoItem) obj2;
            listingActivity =(ListingActivity) obj22;
            REQUEST_CODE = ListingActivity.REQUEST_CODE;
            // Throws when the activity is null, before the dialog is touched.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listingActivity, "this$0");
            // Dismisses first, so the picker is closed whatever onLessonSelected goes on to do.
            dialog.dismiss();
            listingActivity.onLessonSelected(video);
            break;
            
            // Drawer dialog: item must be a Channel and target a BaseActivity.
            default:
            baseActivity =(BaseActivity) obj22; 
    		Channel channel;
    		channel = (Channel) obj2;

            REQUEST_CODE = BaseActivity.REQUEST_CODE;
            // Rejects a null activity before the dialog is dismissed or any shared state changes.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
            dialog.dismiss();
            // Set before the key is examined, so every key records the picked channel as current,
            // including EXIT and the video keys that do nothing else.
            AppState.currentChannel = channel;
            // Keys are compared with areEqual, which tolerates null. A null key matches no literal
            // and is not in the video list, so it reaches the last branch: category and searchTerm
            // become null and the channel opens.
            String str = channel.key;
            if (kotlin.jvm.internal.Intrinsics.areEqual(str, "SETTINGS")) {
                // The key itself travels to the new activity as a one-element list. SETTINGS
                // passes ["SETTINGS"].
                ArrayList arrayList = kotlin.collections.CollectionsKt.arrayListOf(new String[]{str});
                baseActivity.openActivity(SettingsActivity.class, arrayList);
            } else {
               
                if (kotlin.jvm.internal.Intrinsics.areEqual(str, "SHORTCUT")) {
                    // SHORTCUT stays on the current activity and only shows shortcuts.
                    baseActivity.showShortcuts();
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "ANIMATIONS")) {
                    ArrayList arrayList2 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{str});
                    baseActivity.openActivity(AnimationsActivity.class, arrayList2);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "EDITION")) {
                    // The free-edition dialog appears only when streaming and connected are both
                    // false. If either is true, the full-edition dialog is shown instead.
                    if(!AppState.streaming && !AppState.connected){
                    	String configValue = AppConfig.value;
                    	String string22 = baseActivity.getString(R.string.free_edition);
                    	kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string22, "getString(R.string.free_edition)");
                    	String string = baseActivity.getString(R.string.upgrade);
                    	String str2 = ": ";
                    	// Builds the message from three pieces in order: the upgrade text, ": ",
                    	// and the unlock_pro_features text.
                    	String string2 = TextConcat.join(string, str2, baseActivity.getString(R.string.unlock_pro_features));
                    	String str3 = baseActivity.getString(R.string.go_back);
                    	String str4 = "getString(R.string.go_back)";
                    	kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str3, str4);
                    	// Its result becomes the sixth dialog argument, beside go_back as the
                    	// fifth.
                    	String m = ResourceText.checkAndGet(str3, str4, baseActivity, R.string.upgrade, "getString(R.string.upgrade)");
                    	String transitionKey = AppState.transitionKey;
                    	// Argument order used throughout this method: two tag strings, header,
                    	// message, two label strings, the shared AppState.transitionKey, then an
                    	// icon drawable.
                    	baseActivity.showStatusDialog("SUCCESS", "BACK", string22, string2, str3, m, transitionKey, R.drawable.free_128);
                    }else{
                    	String string22 = baseActivity.getString(R.string.full_edition);
                    	String string2 = ResourceText.checkAndGet(string22, "getString(R.string.full_edition)", baseActivity, R.string.full_edition_message, "getString(R.string.full_edition_message)");
                    	String str3 = baseActivity.getString(R.string.ok);
                    	kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str3, "getString(R.string.ok)");
                    	String transitionKey = AppState.transitionKey;
                    	// Passes an empty sixth string, where the free-edition branch passes a
                    	// second label.
                    	baseActivity.showStatusDialog("SUCCESS", "BACK", string22, string2, str3, "", transitionKey, R.drawable.ok_thumbs_128);
                    }
                    
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "ACTIVATE")) {      
                    
                	String str5 = "getString(R.string.activate_manually_msg)";
                    String string22 = baseActivity.getString(R.string.activate_manually);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string22, "getString(R.string.activate_manually)");
                    // Produces the message argument, paired with the activate_manually header.
                    String m2 = ResourceText.checkAndGet(string22, "getString(R.string.activate_manually)", baseActivity, R.string.activate_manually_msg, str5);
                    String str6 = baseActivity.getString(R.string.go_back);
                    String str7 = "getString(R.string.go_back)";
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str6, str7);
                    // Produces the sixth argument, alongside go_back in fifth place.
                    String m3 = ResourceText.checkAndGet(str6, str7, baseActivity, R.string.activate, "getString(R.string.activate)");
                    String transitionKey2 = AppState.transitionKey;
                    // Uses the unlock_keys_72 icon. The tags are the same as in the other dialogs.
                    baseActivity.showStatusDialog("SUCCESS", "BACK", string22, m2, str6, m3, transitionKey2, R.drawable.unlock_keys_72);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "BOOKMARK")) {     
                   
                	androidx.lifecycle.LifecycleCoroutineScope scope;
                	kotlinx.coroutines.CoroutineDispatcher dispatchers;
                	kotlin.jvm.functions.Function2 coroutine;
                     
                	// In custom mode the shortcuts load; otherwise streaming or connected loads
                	// article shortcuts; with neither, only a favorites message appears.
                	if (baseActivity.customMode) {
                        // The loading indicator is shown before the coroutine starts. Because
                        // lifecycleScope belongs to the activity, the work is cancelled when the
                        // activity's lifecycle is destroyed.
                        LoadingIndicator.show(baseActivity.getString(R.string.loading));
                        // A mutable holder starting as an empty list. It is handed to the
                        // coroutine, so the coroutine can fill it or replace it.
                        kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                        objectRef.element = new ArrayList<>();
                        scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(baseActivity);
                		// Dispatchers.Default moves the loading work off the main thread.
                		dispatchers = kotlinx.coroutines.Dispatchers.getDefault();
                		// The trailing null fills the constructor's last parameter.
                		coroutine = new ShortcutsLoadCoroutine(objectRef, baseActivity, channel, null);
                        // CoroutineStart.DEFAULT schedules the coroutine at once on the chosen
                        // dispatcher.
                        kotlinx.coroutines.BuildersKt.launch(scope, dispatchers, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                    } else if (AppState.streaming || AppState.connected) {
                        LoadingIndicator.show(baseActivity.getString(R.string.loading));
                        kotlin.jvm.internal.Ref.ObjectRef objectRef2 = new kotlin.jvm.internal.Ref.ObjectRef<>();
                        objectRef2.element = new ArrayList<>();
                        scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(baseActivity);
                        dispatchers = kotlinx.coroutines.Dispatchers.getDefault();
                        // Same setup as the custom-mode branch, but it runs the article variant of
                        // the shortcuts loader.
                        coroutine = new ArticleShortcutsLoadCoroutine(objectRef2, baseActivity, channel, null);
                        kotlinx.coroutines.BuildersKt.launch(scope, dispatchers, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
                    } else {
                        String string10 = baseActivity.getString(R.string.favorites_header);
                        String str12 = "getString(R.string.favorites_message_article)";
                        // Builds the favorites message shown when there is no custom mode and no
                        // streaming or connection.
                        String m4 = ResourceText.checkAndGet(string10, "getString(R.string.favorites_header)", baseActivity, R.string.favorites_message_article, str12);
                        String string11 = baseActivity.getString(R.string.go_back);
                        String str5 = "getString(R.string.go_back)";
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string11, str5);
                        String transitionKey3 = AppState.transitionKey;
                        
                        // Shows only a go_back label and an empty sixth string, with the
                        // star_gradient_orange icon.
                        baseActivity.showStatusDialog("SUCCESS", "BACK", string10, m4, string11, "", transitionKey3, R.drawable.star_gradient_orange);
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "QUOTES")) {
                    // The mind break sheet's rows: a quote, or the day's trivia.
                    baseActivity.openActivity(QuotesActivity.class, kotlin.collections.CollectionsKt.arrayListOf(new String[]{str}));
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "TRIVIA")) {
                    // Like QUOTES, this passes the key as the only list element.
                    baseActivity.openActivity(TriviaActivity.class, kotlin.collections.CollectionsKt.arrayListOf(new String[]{str}));
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "NOTE")) {
                    ArrayList arrayList3 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{str});
                    // NOTE opens ListingActivity with ["NOTE"].
                    baseActivity.openActivity(ListingActivity.class, arrayList3);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "COMPILER")) {
                    ArrayList arrayList4 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{str});
                    // COMPILER opens CompilerActivity with ["COMPILER"].
                    baseActivity.openActivity(CompilerActivity.class, arrayList4);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "FAQ")) {
                    ArrayList arrayList5 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{str});
                    // FAQ opens FAQActivity with ["FAQ"].
                    baseActivity.openActivity(FAQActivity.class, arrayList5);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "UPGRADE")) {
                    ArrayList arrayList6 = kotlin.collections.CollectionsKt.arrayListOf(new String[]{str});
                    // UPGRADE opens UpgradeActivity with ["UPGRADE"].
                    baseActivity.openActivity(UpgradeActivity.class, arrayList6);
                } else {
                	
                	// Keys in this list get no action past this point. For "VIDEOS_TWO", contains
                	// is true, so the method only dismisses the dialog and records currentChannel.
                	String[] s ={"VIDEOS_TWO", "VIDEOS_THREE", "VIDEOS_FOUR", "VIDEOS_FIVE", "VIDEOS_SIX", "VIDEOS_SEVEN", "VIDEOS_EIGHT", "VIDEOS_TEN", "VIDEOS_ELEVEN", "VIDEOS_TWELVE", "VIDEOS_THIRTEEN", "VIDEOS_FOURTEEN", "VIDEOS_FIFTEEN", "VIDEOS_SIXTEEN", "VIDEOS_SEVENTEEN", "VIDEOS_EIGHTEEN", "VIDEOS_NINETEEN", "VIDEOS_TWENTY"};
                	                	
                    // Wrapped in a list so that contains can test membership.
                    ArrayList arrayList7 = kotlin.collections.CollectionsKt.arrayListOf(s);
                    if (!arrayList7.contains(str)) {
                        // CHANNELS likewise stops here with no further action.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(str, "CHANNELS")) {
                           
                        	if (kotlin.jvm.internal.Intrinsics.areEqual(str, "RATE")) {
                                String string13 = baseActivity.getString(R.string.rate_us);
                                String str13 = "getString(R.string.rate_us_choose)";
                                // Builds the rate message. The at_gplay text is combined
                                // separately into the sixth argument.
                                String m5 = ResourceText.checkAndGet(string13, "getString(R.string.rate_us)", baseActivity, R.string.rate_us_choose, str13);
                                String string16 = baseActivity.getString(R.string.here);
                                String str16 = "getString(R.string.here)";
                                String str15 = "getString(R.string.at_gplay)";
                                String m6 = ResourceText.checkAndGet(string16, str16, baseActivity, R.string.at_gplay, str15);
                                String transitionKey4 = AppState.transitionKey;
                                // Uses the rate_us header and the here label, with the same star
                                // icon as the favorites dialog.
                                baseActivity.showStatusDialog("SUCCESS", "BACK", string13, m5, string16, m6, transitionKey4, R.drawable.star_gradient_orange);
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "UPDATE")) {
                                String string18 = baseActivity.getString(R.string.update);
                                String str17 = "getString(R.string.update_message)";
                                String m7 = ResourceText.checkAndGet(string18, "getString(R.string.update)", baseActivity, R.string.update_message, str17);
                                String string20 = baseActivity.getString(R.string.here);
                                String str18 = "getString(R.string.here)";
                                String str19 = "getString(R.string.at_gplay)";
                                String m8 = ResourceText.checkAndGet(string20, str18, baseActivity, R.string.at_gplay, str19);
                                String transitionKey5 = AppState.transitionKey;
                                // UPDATE is built the same way as RATE but uses the update texts
                                // and the update_128 icon.
                                baseActivity.showStatusDialog("SUCCESS", "BACK", string18, m7, string20, m8, transitionKey5, R.drawable.update_128);
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "ABOUT")) {
                                // ABOUT reads its texts through getResources(). The dialog shows
                                // an ok label and an empty sixth string.
                                String string22 = baseActivity.getResources().getString(R.string.about_us_header);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string22, "resources.getString(R.string.about_us_header)");
                                String string23 = baseActivity.getResources().getString(R.string.about_us);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string23, "resources.getString(R.string.about_us)");
                                String string24 = baseActivity.getString(R.string.ok);
                                String str22 = "getString(R.string.ok)";
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string24, str22);
                                String transitionKey6 = AppState.transitionKey;
                                
                                baseActivity.showStatusDialog("SUCCESS", "BACK", string22, string23, string24, "", transitionKey6, R.drawable.man_ski_128);
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "CONTACT")) {
                                String string25 = baseActivity.getString(R.string.contact_us_header);
                                String str23 = "getString(R.string.contact_us)";
                                String m9 = ResourceText.checkAndGet(string25, "getString(R.string.contact_us_header)", baseActivity, R.string.contact_us, str23);
                                // The contact_us_header text is fetched again and used as the
                                // fifth argument, beside the header of the same text.
                                String string27 = baseActivity.getString(R.string.contact_us_header);
                                String str24 = "getString(R.string.contact_us_header)";
                                String str25 = "getString(R.string.no)";
                                String m10 = ResourceText.checkAndGet(string27, str24, baseActivity, R.string.no, str25);
                                String transitionKey7 = AppState.transitionKey;
                                baseActivity.showStatusDialog("SUCCESS", "BACK", string25, m9, string27, m10, transitionKey7, R.drawable.add_email_128);
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "REQUEST_APP")) {
                                String string28 = baseActivity.getString(R.string.app_request_header);
                                String str26 = "getString(R.string.app_request_msg)";
                                String m11 = ResourceText.checkAndGet(string28, "getString(R.string.app_request_header)", baseActivity, R.string.app_request_msg, str26);
                                String string30 = baseActivity.getString(R.string.request_app);
                                String str27 = "getString(R.string.request_app)";
                                String str28 = "getString(R.string.no)";
                                // The request_app text sits in fifth place and the result built
                                // with no in sixth.
                                String m12 = ResourceText.checkAndGet(string30, str27, baseActivity, R.string.no, str28);
                                String transitionKey8 = AppState.transitionKey;
                                baseActivity.showStatusDialog("SUCCESS", "BACK", string28, m11, string30, m12, transitionKey8, R.drawable.request_128);
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "PRIVACY")) {
                                String string31 = baseActivity.getResources().getString(R.string.privacy);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string31, "resources.getString(R.string.privacy)");
                                String string32 = baseActivity.getString(R.string.privacy_policy);
                                String str29 = "getString(R.string.privacy_policy)";
                                String str30 = "getString(R.string.ok)";
                                String m13 = ResourceText.checkAndGet(string32, str29, baseActivity, R.string.ok, str30);
                                String transitionKey9 = AppState.transitionKey;
                                // The privacy_policy text is the message, m13 is the fifth
                                // argument, and the sixth is empty.
                                baseActivity.showStatusDialog("SUCCESS", "BACK", string31, string32, m13, "", transitionKey9, R.drawable.privacy_read_128);
                            } else {
                                
                                if (kotlin.jvm.internal.Intrinsics.areEqual(str, "OUR_APPS")) {
                                    // Prepares the apps view before leaving for the store, so it
                                    // is in place when the user returns.
                                    baseActivity.prepareAppsView();
                                    // The event name is the activity's simple class name plus
                                    // "_view_apps". An activity whose simple name is X logs
                                    // "X_view_apps".
                                    App.logEvent("" + baseActivity.getClass().getSimpleName() + "_view_apps", "View Apps", "View Our Apps");
                                    try {
                                        // The market: scheme needs an installed store app. With
                                        // none, startActivity throws ActivityNotFoundException and
                                        // the web address is tried instead.
                                        baseActivity.startActivity(new Intent(
                                        		"android.intent.action.VIEW",
                                        		Uri.parse("market://search?q=pub:Sample Publisher")));
                                    } catch (ActivityNotFoundException unused) {
                                        // This fallback has no handler of its own, so if it also
                                        // fails, the exception leaves onItemSelected.
                                        baseActivity.startActivity(new Intent(
                                        		"android.intent.action.VIEW",
                                        		Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher")));
                                    }
                                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "YOUTUBE_APP")) {
                                    String string33 = baseActivity.getString(R.string.optimize_loading);
                                    String str31 = "getString(R.string.install_youtube_message)";
                                    String m14 = ResourceText.checkAndGet(string33, "getString(R.string.optimize_loading)", baseActivity, R.string.install_youtube_message, str31);
                                    String string35 = baseActivity.getString(R.string.install_youtube);
                                    String str32 = "getString(R.string.install_youtube)";
                                    String str33 = "getString(R.string.no)";
                                    String m15 = ResourceText.checkAndGet(string35, str32, baseActivity, R.string.no, str33);
                                    String transitionKey10 = AppState.transitionKey;
                                    // Uses the install_youtube label, a result built with no, and
                                    // the tv_play_118 icon.
                                    baseActivity.showStatusDialog("SUCCESS", "BACK", string33, m14, string35, m15, transitionKey10, R.drawable.tv_play_118);
                                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "RESTART")) {
                                    String string36 = baseActivity.getResources().getString(R.string.restart);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string36, "resources.getString(R.string.restart)");
                                    String string37 = baseActivity.getString(R.string.are_you_sure_restart);
                                    String str34 = "getString(R.string.are_you_sure_restart)";
                                    String m16 = ResourceText.checkAndGet(string37, str34, baseActivity, R.string.yes, "getString(R.string.yes)");
                                    String string38 = baseActivity.getString(R.string.no);
                                    String str35 = "getString(R.string.no)";
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string38, str35);
                                    String transitionKey11 = AppState.transitionKey;
                                    // The only dialog whose second tag is "RESTART" rather than
                                    // "BACK". Its labels come from yes and no.
                                    baseActivity.showStatusDialog("SUCCESS", "RESTART", string36, string37, m16, string38, transitionKey11, R.drawable.restart_128);
                                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "EXIT")) {
                                    // EXIT finishes the activity with no dialog.
                                    baseActivity.finish();
                                } else {
                                    // Any key not matched above is treated as a content channel.
                                    // The key is stored as both category and searchTerm before
                                    // openChannel runs.
                                    AppState.category = str;
                                    AppState.searchTerm = str;
                                    baseActivity.openChannel(channel);
                                }
                            }
                        }
                    }
                }
            }
            // Every drawer key ends here, so no default handling follows.
            break;
            
        }
		
	}

}
