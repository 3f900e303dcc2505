/*
 * Routes a tap on a front-screen card to the screen, dialog or background job for that card's
 * channel. The constructor binds one channel, its card view holder and the front activity, and
 * onClick does all the work. It first resets shared AppState session fields and restyles the card:
 * a transparent fill, a randomly chosen stroke colour and an italic title. It then dispatches on
 * channel.key through a single if/else chain. Many branches read AppState.streaming,
 * AppState.connected and activity.customMode to choose between a feature and a prompt, and some
 * rewrite channel.path in place, so later clicks on the same channel see the new value.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.AnimationsActivity;
import info.belnolor.qwen.view.activities.CompilerActivity;
import info.belnolor.qwen.view.activities.FAQActivity;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.ThreadsListActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.UpgradeAdBlockerActivity;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;

import app.content2.BaseActivity;
import app.chat.AppConfig;
import app.chat.AppState;
import app.chat.AppUtils;
import app.menu.EditionListener;
import model.VideoItem2;
import info.belnolor.supershapeview.manager.SuperShapeManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles the main logic when a user clicks on a card in the front screen.
 * It determines the correct action based on the channel key.
 */
public final class ChannelClickListener implements View.OnClickListener {
    /**
     * The activity serves both as the Context for strings, colours and resources and as the target
     * of every navigation call in onClick; channel and card are the data and view this listener
     * was built for.
     */
    public final FrontActivity activity;
    public final BaseActivity.Channel channel;
    public final BaseActivity.CardHolder card;
    /**
     * Only stores the references. Nothing is read until onClick, so channel fields such as key,
     * path and kind are examined at click time, including any path an earlier click rewrote.
     */
    public ChannelClickListener(BaseActivity.Channel channel, BaseActivity.CardHolder card, FrontActivity activity) {
        this.channel = channel;
        this.card = card;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {      //main cards click
        BaseActivity.Channel channel = this.channel;
        BaseActivity.CardHolder card = this.card;
        FrontActivity activity = this.activity;

        // These shared fields are reset on every click, before any branch runs. That includes
        // branches that only show a dialog or exit, so whatever opens next starts with an empty
        // session list and an empty error message.
        AppState.currentChannel = channel;
        AppState.sessions = new ArrayList<>();
        AppState.errorMessage = "";
        // The card is redrawn twice: once after its fill becomes transparent, and again after its
        // stroke takes the colour chosen below.
        SuperShapeLinearLayout ca = card.container;
        SuperShapeManager manager = ca.getSuperManager();
        manager.attributes.solidColor = ContextCompat.getColor(activity, R.color.transparent);
        manager.renderer.refresh();
        int[] colors = activity.mColors;
        // SELECTED_COLOR receives one of the activity's color values, picked at
        // random and reused as the card's stroke color. Kotlin's random() throws
        // NoSuchElementException on an empty array, so mColors must hold at least one color.
        AppState.SELECTED_COLOR = ArraysKt.random(colors, Random.Default);
        SuperShapeManager selectedManager = ca.getSuperManager();
        // The outline uses the value just stored in AppState.SELECTED_COLOR, so the card and that
        // shared field always hold the same colour after a click.
        selectedManager.attributes.strokeColor = AppState.SELECTED_COLOR;
        selectedManager.renderer.refresh();
        TextView titleView = card.title;
        titleView.setTypeface(titleView.getTypeface(), 2);            //italicize the title
        // Intrinsics.areEqual is null-safe, so a null key matches no branch and falls all the way
        // to the final customMode / openChannel choice. SETTINGS is the only key opened through
        // openActivity; the rest use openScreen, openIndex or dialogs.
        if (Intrinsics.areEqual(channel.key, "SETTINGS")) {
            activity.openActivity(SettingsActivity.class, kotlin.collections.CollectionsKt.arrayListOf(new String[]{channel.key}));
        } else {
            String token;
            ArrayList screenArgs;
            if (Intrinsics.areEqual(channel.key, "LIBRARIES")) {             // open the library playlist index, or the threads list when no path is set
                // The trim only decides whether a prefix is used; the untrimmed contentLanguage is
                // what goes into the URL. Blank text gives no folder segment at all.
                if (StringsKt.trim(AppState.contentLanguage).toString().length() > 0) {
                    token = AppState.contentLanguage + "/";
                } else {
                    token = "";
                }
                // The file name is chosen by exact match, unlike the endsWith tests further down.
                // For example, "docs/e.txt" equals neither "e.txt" nor "a.txt", so it becomes
                // "p.txt".
                String path = Intrinsics.areEqual(channel.path, "e.txt") ? "e.txt" : Intrinsics.areEqual(channel.path, "a.txt") ? "a.txt" : "p.txt";
                // Emptiness is tested on the raw channel.path, not on the normalised name. A path
                // such as "x" is non-empty, so it opens the p.txt index, and only an empty path
                // leads to the threads list.
                if (channel.path.length() > 0) {
                    // Only a.txt is served from baseUrl, while e.txt and p.txt come from modelUrl.
                    // For example, with contentLanguage "java", this gives modelUrl +
                    // "playlists/java/p.txt".
                    String pathType = Intrinsics.areEqual(path, "a.txt") ? AppConfig.baseUrl : AppConfig.modelUrl;
                    activity.openIndex("DOCUMENT_INDEX_RENDERED", pathType + "playlists/" + token + path, channel.title);
                    return;
                } else {
                    String query = AppConfig.query;
                    // The threads list gets the channel key as its single screen argument, the
                    // same one-element list shape used by the other openScreen calls.
                    String[] elements = {channel.key};
                    screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
					activity.openScreen(ThreadsListActivity.class, screenArgs);
					return;
                }
            } else if (Intrinsics.areEqual(channel.key, "COURSES")) {
                // COURSES always opens the same v.txt index under modelUrl and ignores
                // channel.path and contentLanguage.
                activity.openIndex("COURSE_INDEX_RENDERED", AppConfig.modelUrl + "playlists/v.txt", channel.title);
            } else if (Intrinsics.areEqual(channel.key, "SYSTEM") || Intrinsics.areEqual(channel.key, "EDITORS") || Intrinsics.areEqual(channel.key, "YOU_AND_ME") || Intrinsics.areEqual(channel.key, "CUSTOMIZATIONS") || Intrinsics.areEqual(channel.key, "ACCOUNT") || Intrinsics.areEqual(channel.key, "MIND_BREAK")) {
                // customMode is read once here and governs both the reading-list rename and
                // whether compiler entries are filtered for every item.
                boolean test = activity.customMode;

                ArrayList items = new ArrayList();
                // While backgroundPath is empty, DEFAULT_BACKGROUND is left out of this sheet; the
                // channel's own key list keeps it for later clicks once backgroundPath is set.
                for (Object obj : channel.keys) {
                    String key = (String) obj;
                    if (AppState.backgroundPath.length() <= 0) {
                        if (Intrinsics.areEqual(key, "DEFAULT_BACKGROUND")) continue;
                    }
                    VideoItem2 item2 = new VideoItem2();
                    item2.setKey(key);
                    // Each sheet entry's title is resolved from its key. The later comparisons use
                    // localised strings from getString, so they follow the device language.
                    item2.title = BaseActivity.ChannelData.ChannelTitles.resolve(activity, key);
                    if (test && Intrinsics.areEqual(item2.title, activity.getString(R.string.my_reading_list))) {
                        item2.title = activity.getString(R.string.my_playlist);
                    } else if (Intrinsics.areEqual(item2.title, "COMPILER")) {
                        item2.setSubtitle(AppConfig.defaultText + " Compiler");
                    }
                    boolean isCompiler = false;
                    // Outside custom mode, any title that lowercases and trims to "compiler" is
                    // marked here and dropped at the filter below. For example, " Compiler " gives
                    // "compiler" and is left out. In custom mode nothing is dropped for this
                    // reason.
                    if (!test) {
                        String lowerCase = item2.title.toLowerCase(Locale.ROOT);
                        isCompiler = Intrinsics.areEqual(StringsKt.trim(lowerCase).toString(), "compiler");
                    }


                    // Keys with no icon entry fall back to app_icon1. The map is looked up twice,
                    // and the second lookup supplies the value when an entry exists.
                    item2.icon = BaseActivity.ChannelData.icons.get(key) == null ? R.drawable.app_icon1 : BaseActivity.ChannelData.icons.get(key);

                    // For subscribed or connected users, an entry whose title matches the upgrade
                    // string is relabelled to manage-account with a different icon. Because
                    // streaming users lose the UPGRADE key below, this relabel shows for that key
                    // only when connected without streaming.
                    if (AppState.streaming || AppState.connected) {
                        if (Intrinsics.areEqual(item2.title, activity.getString(R.string.upgrade))) {
                            item2.title = activity.getString(R.string.manage_account);
                            item2.icon = R.drawable.shortcut_128;
                        }
                    }
                    // The empty then-branch is the exclusion. An entry is skipped when streaming
                    // and its key is UPGRADE, or when it was marked as a compiler entry; every
                    // other entry is added in channel.keys order.
                    if ((AppState.streaming && Intrinsics.areEqual(key, "UPGRADE")) || isCompiler) {
                    } else {
                        items.add(item2);
                    }
                }
                // The filtered items go to the sheet together with the channel key and title. If
                // every key was filtered out, the sheet receives an empty list.
                FrontActivity.showTextSheetWithDefaults(activity, "PAGE", channel.key, channel.title, items, null, 16);
            } else if (Intrinsics.areEqual(channel.key, "SHORTCUT")) {
                // SHORTCUT hands off entirely to the activity, with no arguments taken from the
                // channel.
                activity.openShortcut();
            } else if (Intrinsics.areEqual(channel.key, "ANIMATIONS")) {
                String key = channel.key;
                String[] elements = {key};
                screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
                activity.openScreen(AnimationsActivity.class, screenArgs);
            } else if (Intrinsics.areEqual(channel.key, "COMPILER")) {
                // The compiler screen opens only for streaming or connected users. Everyone else
                // gets a result dialog offering go-back and upgrade.
                if (AppState.streaming || AppState.connected) {
                    String key = channel.key;
                    String[] elements = {key};
                    screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
                    activity.openScreen(CompilerActivity.class, screenArgs);
                } else {
                    String alert = "BACK";
                    String text = AppConfig.defaultText + " Compiler";
                    // The title is the configured text plus " Compiler", trimmed so leading or
                    // trailing whitespace from defaultText does not reach the dialog.
                    String title = StringsKt.trim(text).toString();
                    String message = activity.getResources().getString(R.string.compiler_msg);
                    String positive = activity.getString(R.string.go_back);
                    String negative = activity.getString(R.string.upgrade);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.syntax_highlight_128);
                }
            } else if (Intrinsics.areEqual(channel.key, "EDITION")) {
                // In custom mode EDITION goes straight to the editions screen. Otherwise a dark
                // bottom menu is built anew on each click.
                if (activity.customMode) {
                    activity.openEditions();
                } else {
                    String key = channel.key;
                    com.kongzue.dialogx.dialogs.BottomMenu menu = com.kongzue.dialogx.dialogs.BottomMenu.build();
                    // EditionListener receives this menu's item clicks, and the channel is passed
                    // along to it.
                    menu.setOnMenuItemClickListener(new EditionListener(activity, channel));
                    menu.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                    menu.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgColor));
                    menu.setTitle(key);
                    // Three options, in this order: the edition label, a literal "Purchases" that
                    // is not localised, and close.
                    String[] options = {activity.getString(R.string.edition), "Purchases", activity.getString(R.string.close)};
                    menu.setMenuList((java.util.List) kotlin.collections.CollectionsKt.arrayListOf(options));
                    menu.show();
                }
            } else if (Intrinsics.areEqual(channel.key, "ACTIVATE")) {
                // ACTIVATE is not gated on streaming or connected state; it always shows the
                // manual-activation dialog.
                String alert = "BACK";
                String title = activity.getString(R.string.activate_manually);
                String message = activity.getString(R.string.activate_manually_msg);
                String positive = activity.getString(R.string.go_back);
                String negative = activity.getString(R.string.activate);
                String image = AppState.transitionKey;
                activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.unlock_keys_72);
            } else if (Intrinsics.areEqual(channel.key, "BOOKMARK")) {
                // In custom mode shortcuts load without checking streaming or connected state.
                // Outside it, article shortcuts load only for those users, and others see the
                // favourites explanation dialog.
                if (activity.customMode) {
                    // The loading dialog is shown before the job starts, so it is on screen while
                    // the coroutine runs.
                    com.kongzue.dialogx.dialogs.WaitDialog.show(activity.getString(R.string.loading));
                    Ref.ObjectRef ref = new Ref.ObjectRef();
                    // An empty list is placed in the shared ObjectRef, which the coroutine
                    // receives to fill.
                    ref.element = new ArrayList();
                    // The job runs on Dispatchers.Default, off the main thread, inside the
                    // activity's lifecycleScope, so it is cancelled if the activity is destroyed.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BaseActivity.ShortcutsLoadCoroutine(ref, activity, channel, null));
                } else {
                    if (AppState.streaming || AppState.connected) {
                        com.kongzue.dialogx.dialogs.WaitDialog.show(activity.getString(R.string.loading));
                        Ref.ObjectRef ref = new Ref.ObjectRef();
                        ref.element = new ArrayList();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new BaseActivity.ArticleShortcutsLoadCoroutine(ref, activity, channel, null));
                    } else {
                        String alert = "BACK";
                        String title = activity.getString(R.string.favorites_header);
                        String message = activity.getString(R.string.favorites_message_article);
                        String positive = activity.getString(R.string.go_back);
                        String negative = "";
                        String image = AppState.transitionKey;
                        activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.star_gradient_orange);
                    }
                }
			}
			else if(Intrinsics.areEqual(channel.key, "NOTE")) {
				// NOTE opens the listing screen with the key as its only argument and no gating.
				String key = channel.key;
				String[] elements = { key };
				screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
				activity.openScreen(ListingActivity.class, screenArgs);
			}
			else if(Intrinsics.areEqual(channel.key, "APP_THEME")) {
                // Both variants share the title, message and icon. Subscribed or connected users
                // get change and restore buttons, while others get go-back and upgrade buttons.
                if (AppState.streaming || AppState.connected) {
                    String alert = "BACK";
                    String title = activity.getString(R.string.change_app_theme);
                    String message = activity.getString(R.string.favorite_colors_msg);
                    String positive = activity.getString(R.string.change_app_theme);
                    String negative = activity.getString(R.string.restore_default_theme);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.colors_square_64);
                } else {
                    String alert = "BACK";
                    String title = activity.getString(R.string.change_app_theme);
                    String message = activity.getString(R.string.favorite_colors_msg);
                    String positive = activity.getString(R.string.go_back);
                    String negative = activity.getString(R.string.upgrade);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.colors_square_64);
                }
			}
			else if(Intrinsics.areEqual(channel.key, "NOTE")) {
				String key = channel.key;
				String[] elements = { key };
				screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
				activity.openScreen(ListingActivity.class, screenArgs);
            }  else if (Intrinsics.areEqual(channel.key, "AI")) {
                // The AI model menu is built from AppConfig.userInitials, one numbered line per
                // entry.
                ArrayList terms = new ArrayList();
                int i = 0;
                for (Object obj2 : AppConfig.userInitials) {
                    int i2 = i + 1;
                    // The counter is checked before use; throwIndexOverflow is raised only if it
                    // has wrapped past Integer.MAX_VALUE into negative values.
                    if (i < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Labels are numbered from 1 and use element 1 of each parsed entry. For
                    // example, the first entry gives "1. " followed by that element's string form.
                    terms.add((i2) + ". " + String.valueOf(AppUtils.parseEntry((String) obj2).get(1)));
                    i = i2;
                }
                // Close is appended last, so the menu has one more line than userInitials has
                // entries. The same list object goes to both AiModelPicker and the menu.
                terms.add(activity.getString(R.string.close));
                com.kongzue.dialogx.dialogs.BottomMenu menu2 = com.kongzue.dialogx.dialogs.BottomMenu.build();
                menu2.setOnMenuItemClickListener(new AiModelPicker(terms, activity, channel));
                menu2.setTheme(com.kongzue.dialogx.DialogX.THEME.DARK);
                menu2.setTitle(activity.getString(R.string.choose_ai_model));
                menu2.setMenuList(terms);
                menu2.show();
            } else if (Intrinsics.areEqual(channel.key, "COMPILER")) {
                String[] elements = {channel.key};
                screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
                activity.openScreen(CompilerActivity.class, screenArgs);
            } else if (Intrinsics.areEqual(channel.key, "FAQ")) {
                // FAQ, UPGRADE and ADS_BLOCKED each open their own screen with the key as the
                // single argument and no state checks.
                String key = channel.key;
                String query = AppConfig.query;
                String[] elements = {key};
                screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
                activity.openScreen(FAQActivity.class, screenArgs);
            } else if (Intrinsics.areEqual(channel.key, "UPGRADE")) {
                String[] elements = {channel.key};
                screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
                activity.openScreen(UpgradeActivity.class, screenArgs);
            } else if (Intrinsics.areEqual(channel.key, "ADS_BLOCKED")) {
                String[] elements = {channel.key};
                screenArgs = kotlin.collections.CollectionsKt.arrayListOf(elements);
                activity.openScreen(UpgradeAdBlockerActivity.class, screenArgs);
            } else if (kotlin.collections.CollectionsKt.arrayListOf(new String[]{"VIDEOS_TWO", "VIDEOS_THREE", "VIDEOS_FOUR", "VIDEOS_FIVE", "VIDEOS_SIX", "VIDEOS_SEVEN", "VIDEOS_EIGHT", "VIDEOS_TEN", "VIDEOS_ELEVEN", "VIDEOS_TWELVE", "VIDEOS_THIRTEEN", "VIDEOS_FOURTEEN", "VIDEOS_FIFTEEN", "VIDEOS_SIXTEEN", "VIDEOS_SEVENTEEN", "VIDEOS_EIGHTEEN", "VIDEOS_NINETEEN", "VIDEOS_TWENTY"}).contains(channel.key)) {
                activity.openVideoList(channel);
            } else if (Intrinsics.areEqual(channel.key, "VIDEO_CATEGORY")) {

                // The lambda adapts CardFetchJob.run to the activity's launchJob signature, so the
                // job runs in whatever scope launchJob provides.
                activity.launchJob((scope, continuation) -> new CardFetchJob(activity, channel).run(scope, continuation));
            } else {
                if (kotlin.collections.CollectionsKt.arrayListOf(new String[]{"CATEGORY", "DOC", "ONLINE_VIDEO"}).contains(channel.key)) {
                    // A channel of kind "bg" returns before any path rewriting: pending messages
                    // are cleared and the background screen opens.
                    if (Intrinsics.areEqual(channel.kind, "bg")) {
                        AppState.pendingMessages.clear();
                        activity.openBackground(channel);
                        return;
                    }
                    if (StringsKt.startsWith(channel.path, "http", false)) {
                        channel.path = channel.path;
                    } else {
                        // ONLINE_VIDEO always becomes the v.txt index, whatever file name its path
                        // held.
                        if (Intrinsics.areEqual(channel.key, "ONLINE_VIDEO")) {
                            channel.path = AppConfig.modelUrl + "playlists/v.txt";
                        } else if (StringsKt.endsWith(channel.path, "e.txt", false)) {
                            channel.path = AppConfig.modelUrl + "playlists/e.txt";
                        } else if (StringsKt.endsWith(channel.path, "a.txt", false)) {
                            // Only a.txt is resolved against AppConfig.baseUrl; the others use
                            // AppConfig.modelUrl. For example, "lists/a.txt" becomes baseUrl +
                            // "playlists/a.txt".
                            channel.path = AppConfig.baseUrl + "playlists/a.txt";
                        } else {
                            // Any other non-URL path, including an empty one, becomes the p.txt
                            // index under modelUrl.
                            channel.path = AppConfig.modelUrl + "playlists/p.txt";
                        }
                    }
                    // The rewritten path stays on the channel object, so the fetch job and any
                    // later click see the full URL rather than the original value.
                    activity.launchJob((scope, continuation) -> new CardFallbackFetchJob(activity, channel).run(scope, continuation));
                    return;
                }
                if (Intrinsics.areEqual(channel.key, "RATE")) {
                    // Each dialog below passes "SUCCESS", the "BACK" alert and
                    // AppState.transitionKey as its image, and differs only in text, buttons and
                    // icon.
                    String alert = "BACK";
                    String title = activity.getString(R.string.rate_us);
                    String message = activity.getString(R.string.rate_us_choose);
                    String positive = activity.getString(R.string.here);
                    String negative = activity.getString(R.string.at_gplay);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.happy_star_emoji_128);
                } else if (Intrinsics.areEqual(channel.key, "UPDATE")) {
                    String alert = "BACK";
                    String title = activity.getString(R.string.update);
                    String message = activity.getString(R.string.update_message);
                    String positive = activity.getString(R.string.here);
                    String negative = activity.getString(R.string.at_gplay);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.update_128);
                } else if (Intrinsics.areEqual(channel.key, "ABOUT")) {
                    String alert = "BACK";
                    String title = activity.getResources().getString(R.string.about_us_header);
                    String message = activity.getResources().getString(R.string.about_us);
                    String positive = activity.getString(R.string.ok);
                    String negative = "";
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.man_ski_128);
                } else if (Intrinsics.areEqual(channel.key, "CONTACT")) {
                    String alert = "BACK";
                    String title = activity.getString(R.string.contact_us_header);
                    String message = activity.getString(R.string.contact_us);
                    String positive = activity.getString(R.string.contact_us_header);
                    String negative = activity.getString(R.string.no);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.add_email_128);
                } else if (Intrinsics.areEqual(channel.key, "REQUEST_APP")) {
                    String alert = "BACK";
                    String title = activity.getString(R.string.app_request_header);
                    String message = activity.getString(R.string.app_request_msg);
                    String positive = activity.getString(R.string.request_app);
                    String negative = activity.getString(R.string.no);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.syntax_highlight_128);
                } else if (Intrinsics.areEqual(channel.key, "PRIVACY")) {
                    String alert = "BACK";
                    String title = activity.getResources().getString(R.string.privacy);
                    String message = activity.getString(R.string.privacy_policy);
                    String positive = activity.getString(R.string.ok);
                    String negative = "";
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.privacy_read_128);
                } else if (Intrinsics.areEqual(channel.key, "OUR_APPS")) {
                    // OUR_APPS opens a store search through the market scheme and falls back to
                    // the Play Store web search when no app can handle that intent.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Developer")));
                    } catch (ActivityNotFoundException ____) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=pub:Example Developer")));
                    }
                } else if (Intrinsics.areEqual(channel.key, "YOUTUBE_APP")) {
                    String alert = "BACK";
                    String title = activity.getString(R.string.optimize_loading);
                    String message = activity.getString(R.string.install_youtube_message);
                    String positive = activity.getString(R.string.install_youtube);
                    String negative = activity.getString(R.string.no);
                    String image = AppState.transitionKey;
                    activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.tv_play_118);
                } else if (Intrinsics.areEqual(channel.key, "RESTART")) {
					// RESTART is the only dialog here whose alert value is "RESTART" instead of
					// "BACK".
					String alert = "RESTART";
					String title = activity.getResources().getString(R.string.restart);
					String message = activity.getString(R.string.are_you_sure_restart);
					String positive = activity.getString(R.string.yes);
					String negative = activity.getString(R.string.no);
					String image = AppState.transitionKey;
					activity.showResult("SUCCESS", alert, title, message, positive, negative, image, R.drawable.restart_128);
                } else if (Intrinsics.areEqual(channel.key, "EXIT")) {
                    // finishAffinity closes this activity and the ones below it in the same task.
                    activity.finishAffinity();
				}
				else if(Intrinsics.areEqual(channel.key, "ONE") || Intrinsics.areEqual(channel.key, "TWO") || Intrinsics.areEqual(channel.key, "THREE") || Intrinsics.areEqual(channel.key, "LIBS_ONE") || Intrinsics.areEqual(channel.key, "LIBS_TWO")) {
					// An empty path is replaced with the activity's default path. The replacement
					// stays on the channel, so later clicks skip this step.
					if(channel.path.length() == 0) {
						channel.path = activity.defaultPath;
					}

					// EmptyCoroutineContext adds nothing to lifecycleScope's own context, so this
					// job starts on the main dispatcher, unlike the bookmark jobs, which run on
					// Dispatchers.Default.
					kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DefaultPathFetchJob(activity, channel, null));
				}
				else if(activity.customMode) {
                    // Any key not matched above lands here: custom mode shows it as a video list,
                    // and otherwise pending messages are cleared before the channel opens.
                    activity.openVideoList(channel);
				}
				else {
                    AppState.pendingMessages.clear();
                    activity.openChannel(channel);
                }
            }
        }
    }
}
