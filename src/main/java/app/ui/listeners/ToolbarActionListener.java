/*
 * A single click handler reused by several screens. The type given at construction picks the
 * action, and target is cast to the screen that type expects. Types 0 to 6 play a lesson video,
 * open a note, contact or search dialog on a listing, toggle a music-player panel, ask about a
 * code download, restore the settings background, close a subscription sheet, or start a purchase.
 * Any other value cycles the videos layout mode. A type and target that do not match fail with
 * ClassCastException at the first cast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import databinding.generated.ActivitySettingsBinding;
import databinding.generated.MusicPlayerBinding;
import databinding.generated.UpgradeBinding;
import app.chat.AppPreferences;
import app.chat.AppState;
import model.VideoItem;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.LessonActivity;
import info.belnolor.qwen.view.activities.ListingActivity;
import info.belnolor.qwen.view.activities.MusicPlayerActivity;
import info.belnolor.qwen.view.activities.OnlinePlayerActivity;
import info.belnolor.qwen.view.activities.SettingsActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import info.belnolor.qwen.view.activities.VideosActivity;
import scheduling.ActionCallback;
import search.BookmarkSearchCallback;
import search.SearchCallback;
import billing.BillingClient;

import java.util.ArrayList;
import java.util.Objects;

// Click handler shared by several screens; type selects the action and target is the owner.
public final class ToolbarActionListener implements View.OnClickListener {
    /**
     * The action selector, read on every click. Values 0 to 6 have their own cases and any other
     * value falls to the layout-mode default.
     */
    public final int type;
    /**
     * The owning screen or sheet. Its runtime class must match the cast in the case chosen by
     * type.
     */
    public final Object target;

    public ToolbarActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LessonActivity a = (LessonActivity) target;
                // Plays the URL of the first archived session, so AppState.lessonList must
                // not be empty here or get(0) throws.
                a.playVideo((a.lessons == null || a.lessons.isEmpty() ? (VideoItem) AppState.lessonList.get(0) : (VideoItem) AppState.lessonList.get(0)).url);
                break;
            case 1:
                ListingActivity b = (ListingActivity) target;
                Dialog dialog;
                // Without streaming or connected access, every listing action is replaced by
                // opening the upgrade screen.
                if (!AppState.streaming && !AppState.connected) {
                    b.startCountedActivity(UpgradeActivity.class, new ArrayList<>());
                } else {
                    // The listing type decides the action: NOTE opens an empty note dialog, FAQ
                    // opens a contact prompt, and any other type, null included, opens a title
                    // search.
                    if ("NOTE".equals(b.listingType)) {
                        b.showNoteDialog(null, "");
                    } else if ("FAQ".equals(b.listingType)) {
                        String line1 = b.getString(R.string.contact_us_header);
                        String line2 = b.getString(R.string.contact_us);
                        String positive = b.getString(R.string.contact_us_header);
                        String negative = b.getString(R.string.no);
                        b.showResultDialog("SUCCESS", "BACK", line1, line2, positive, negative, AppState.transitionKey, R.drawable.ic_email);

                    } else {
                        // Ordinary lists search a new copy of the activity's items with
                        // ActionCallback. Bookmark lists search AppState.savedVideos only when
                        // listingType is BOOKMARK; other bookmark lists search the items with
                        // SearchCallback.
                        if (!b.isBookmarkList) {
                            dialog = new ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<>(
                                    b,
                                    b.getString(R.string.search_by_title),
                                    b.getString(R.string.search),
                                    new ArrayList<>(b.items),
                                    new ActionCallback(4, b));


                        } else if (Objects.equals(b.listingType, "BOOKMARK")) {
                            dialog = new ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<>(
                                    b,
                                    b.getString(R.string.search_by_title),
                                    b.getString(R.string.search),
                                    new ArrayList<>(AppState.savedVideos),
                                    new BookmarkSearchCallback(1, b));

                        } else {
                            dialog = new ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<>(
                                    b,

                                    b.getString(R.string.search_by_title),
                                    b.getString(R.string.search),
                                    new ArrayList<>(b.items),
                                    new SearchCallback(b));
                        }


                        dialog.show();
                    }
                }
                break;
            case 2:
                MusicPlayerActivity c = (MusicPlayerActivity) target;
                MusicPlayerBinding e = c.binding;
                if (e == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Switches superRelativeLayout between VISIBLE and GONE. An INVISIBLE panel counts
                // as hidden and becomes VISIBLE.
                if (e.superRelativeLayout.getVisibility() == View.VISIBLE) {
                    MusicPlayerBinding f = c.binding;
                    if (f == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    f.superRelativeLayout.setVisibility(View.GONE);
                } else {
                    MusicPlayerBinding f = c.binding;
                    if (f == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    f.superRelativeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                OnlinePlayerActivity d = (OnlinePlayerActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(d);
                builder.setTitle(d.getString(R.string.download_code));
                builder.setMessage(d.getString(R.string.download_code_prompt));
                // Yes runs ActionClickListener action 0 on the player screen, and No is handled by
                // DismissButtonListener.
                builder.setPositiveButton(d.getResources().getString(R.string.yes), new ActionClickListener(d, 0));
                builder.setNegativeButton(d.getResources().getString(R.string.no), new DismissButtonListener(1));
                builder.show();
                break;
            case 4:
                SettingsActivity g = (SettingsActivity) target;
                ActivitySettingsBinding e2 = g.binding;
                if (e2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Sets the restore-default label's own typeface in italic style.
                Typeface labelTypeface = e2.restoreDefaultBg.getTypeface();
                e2.restoreDefaultBg.setTypeface(labelTypeface, Typeface.ITALIC);
                AppPreferences prefs = new AppPreferences(g);
                // The empty string clears the stored background in both preferences and
                // AppState.backgroundPath before the scroll view is redrawn with it.
                prefs.setBackground("");
                AppState.backgroundPath = "";
                ActivitySettingsBinding e3 = g.binding;
                if (e3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ScrollView scrollView = e3.bg;
                Intrinsics.checkNotNullExpressionValue(scrollView, "b.bg");
                g.applyBackground(scrollView, "");

                String d2 = g.getString(R.string.success);
                String d3 = g.getString(R.string.successfully_restored_bg);
                g.showStatusDialog(d2, d3, "NORMAL", null);
                break;
            case 5:
                SubscriptionBottomSheet j = (SubscriptionBottomSheet) target;
                Dialog dialog2 = j.getDialog();

                if (dialog2 instanceof BottomSheetDialog) {
                    BottomSheetDialog bsd = (BottomSheetDialog) dialog2;
                    boolean dis = bsd.getBehavior().getSkipCollapsed();
                }
                j.dismissInternal(false, false);
                break;
            case 6:
                UpgradeActivity l = (UpgradeActivity) target;
                UpgradeBinding b2 = l.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // The upgrade button is set to italic with the default typeface on every tap,
                // before any check runs.
                b2.upgradeButton.setTypeface(null, Typeface.ITALIC);
                // Nothing more happens once AppState.streaming is set. Otherwise updatesEnabled
                // decides between the warning dialog and the purchase flow.
                if (!AppState.streaming) {
                    if (!l.updatesEnabled) {
                        AlertDialog.Builder b3 = new AlertDialog.Builder(l);
                        b3.setTitle(l.getString(R.string.whoops));
                        b3.setMessage(l.getString(R.string.isbillingconnected_msg));
                        b3.setPositiveButton(l.getString(R.string.just_try), new UpgradeDialogListener(l, 0));
                        b3.setNeutralButton(l.getResources().getString(R.string.contact_us_header), new ThreadActionDialogListener(l, 0));
                        b3.setNegativeButton(l.getResources().getString(R.string.close), new UpgradeCloseListener(2));
                        b3.show();
                    } else {
                        BillingClient billingClient2 = l.billingClient;
                        // With no billing client, the tap does nothing beyond the typeface change.
                        if (billingClient2 != null) {
                            BillingClient.launchPurchase(billingClient2, l, "full_edition");
                        }
                    }
                }
                break;
            default:
                VideosActivity k = (VideosActivity) target;
                // The stored layout mode cycles 0 to 1 to 2 and back to 0; any other stored value
                // is left as it is.
                int currentLayout = new AppPreferences(k).getLayoutMode();
                if (currentLayout == 0) {
                    new AppPreferences(k).setLayoutMode(1);
                } else if (currentLayout == 1) {
                    new AppPreferences(k).setLayoutMode(2);
                } else if (currentLayout == 2) {
                    new AppPreferences(k).setLayoutMode(0);
                }
                // The list reloads only when fewer than two videos are loaded. With more, only the
                // stored mode changes here.
                if (k.videos.size() < 2) {
                    k.loadVideos();
                }
                break;
        }
    }
}
