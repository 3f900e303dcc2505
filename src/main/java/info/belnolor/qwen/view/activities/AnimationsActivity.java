/*
 * Shows a paged grid of transition-animation choices and opens a confirmation dialog for the one
 * the user taps. onCreate inflates the layout, checks every required view and builds the binding.
 * It then wraps eight card views into holders in the cards list, fills the first pageSize of them
 * from getAnimations, and wires the next, previous and upgrade buttons to listeners that receive
 * this activity. showAnimationDialog finds the tapped item's icon by key and builds one of two
 * dialogs, chosen from AppState.streaming and AppState.connected; selectAnimation writes a chosen
 * key to AppState and AppPreferences. The binding must be set by onCreate before onBackPressed or
 * onResume run, since both stop with an exception while it is null.
 */
package info.belnolor.qwen.view.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import app.chat.AppPreferences;
import app.chat.AppState;
import app.rating.ProConfirmListener;
import app.ui.listeners.AnimationNoticeClickListener;
import app.ui.listeners.AnimationSettingsClickListener;
import app.ui.listeners.AnimationClickListener;
import app.ui.listeners.ActivityClickListener;
import app.ui.listeners.DialogActionClickListener;
import app.ui.listeners.SectionClickListener;

import bindings.ViewBindings;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;


import databinding.generated.AnimationsBinding;

import info.belnolor.qwen.App;
import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import java.util.ArrayList;
import java.util.Iterator;


import runtime.IconItem;
import runtime.Intrinsics;

import upgrade.UpgradeClickListener;

import app.content2.BaseActivity;
import util.CollectionUtils;
import collections.ListUtils;

/**
 * Extends BaseActivity, the source of the CardHolder type used for the cards, and of the
 * applyTheme and applyBackground methods called unqualified below.
 */
public final class AnimationsActivity extends BaseActivity {
    /**
     * Blank final assigned 0 in the static block at the end of the class. Because it gets its
     * value there and not at the declaration, it is not a constant expression, so other classes
     * read the field at run time instead of inlining the value.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Null until onCreate assigns it after every view lookup succeeds. onBackPressed and onResume
     * check it first and call Intrinsics.throwUninitializedPropertyAccessException("b") followed
     * by throw null when it is still unset.
     */
    public AnimationsBinding binding;

    /** The binding under the name the paging listener reads it by. */
    public AnimationsBinding getB() {
        return binding;
    }
    /**
     * Holds eight holders added in One to Eight order, so index i is the i-th card on screen and
     * is the same index the card's AnimationClickListener receives.
     */
    public final ArrayList<BaseActivity.CardHolder> cards = new ArrayList<>();
    /**
     * Items shown per page, two fewer than the eight holders. With the 15 animations from
     * getAnimations this makes pages of 6, 6 and 3 items.
     */
    public final int pageSize = 6;
    /**
     * Starts at 1 and is recomputed in onCreate; onBackPressed uses the default back behaviour
     * whenever it is 1 or less.
     */
    public int pageCount = 1;
    /**
     * Current page index, starting at 0; onBackPressed treats 0 or below as the first page.
     */
    public int position;

    /**
     * A fixed record for one animation choice: drawable id, visible title, and the key that
     * showAnimationDialog matches on. All fields are final, so an item never changes after it is
     * built.
     */
    public static final class AnimationItem {
        /**
         * Compared with equals in showAnimationDialog, where the first match wins, so a repeated
         * key would always resolve to its earliest item.
         */
        public final String key;

        public final String title;
        public final int iconRes;
        /** iconRes under the name the previous-page listener reads. */
        public final int imageRes;

        /**
         * Arguments come in the order icon, title, key, which is the reverse of how the list in
         * getAnimations reads them aloud; swapping the two strings would compile but mix titles
         * and keys.
         */
        public AnimationItem(int iconRes, String title, String key) {
            this.iconRes = iconRes;
            this.imageRes = iconRes;
            this.title = title;
            this.key = key;
        }
    }

    /**
     * Builds a fresh list on every call, reading all 15 localised titles again each time, and
     * onCreate calls it three times. List order is display order: items 0 to 5 (split through
     * card) fill the first page, 6 to 11 the second, and 12 to 14 the third.
     */
    public final ArrayList<AnimationItem> getAnimations() {
        String string = getString(R.string.split);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.split)");
        String string2 = getString(R.string.anim_in_out);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.anim_in_out)");
        String string3 = getString(R.string.anim_swipe_left);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.anim_swipe_left)");
        String string4 = getString(R.string.anim_swipe_right);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.anim_swipe_right)");
        String string5 = getString(R.string.anim_shrink);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.anim_shrink)");
        String string6 = getString(R.string.anim_card);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.anim_card)");
        String string7 = getString(R.string.anim_zoom);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.anim_zoom)");
        String string8 = getString(R.string.anim_fade);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.anim_fade)");
        String string9 = getString(R.string.anim_diagonal);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.anim_diagonal)");
        String string10 = getString(R.string.anim_spin);
        Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.anim_spin)");
        String string11 = getString(R.string.anim_windmill);
        Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.anim_windmill)");
        String string12 = getString(R.string.anim_slide_up);
        Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.anim_slide_up)");
        String string13 = getString(R.string.anim_slide_down);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.anim_slide_down)");
        String string14 = getString(R.string.anim_slide_left);
        Intrinsics.checkNotNullExpressionValue(string14, "getString(R.string.anim_slide_left)");
        String string15 = getString(R.string.anim_slide_right);
        Intrinsics.checkNotNullExpressionValue(string15, "getString(R.string.anim_slide_right)");

        // Two pairs share a drawable: slide_up and slide_down use one image, and slide_left and
        // slide_right use another. For those cards only the title tells them apart.
        return CollectionUtils.toList(new AnimationItem[]{
                new AnimationItem(R.drawable.split_128, string, "split"),
                new AnimationItem(R.drawable.in_out_128, string2, "in_and_out"),
                new AnimationItem(R.drawable.swipe_left_128, string3, "swipe_left"),
                new AnimationItem(R.drawable.swipe_right_128, string4, "swipe_right"),
                new AnimationItem(R.drawable.shrink_128, string5, "shrink"),
                new AnimationItem(R.drawable.card_128, string6, "card"),
                new AnimationItem(R.drawable.zoom_128, string7, "zoom"),
                new AnimationItem(R.drawable.fade_128, string8, "fade"),
                new AnimationItem(R.drawable.diagonal_128, string9, "diagonal"),
                new AnimationItem(R.drawable.spin_128, string10, "spin"),
                new AnimationItem(R.drawable.windmill_128, string11, "windmill"),
                new AnimationItem(R.drawable.slide_up_down_128, string12, "slide_up"),
                new AnimationItem(R.drawable.slide_up_down_128, string13, "slide_down"),
                new AnimationItem(R.drawable.slide_left_right_128, string14, "slide_left"),
                new AnimationItem(R.drawable.slide_left_right_128, string15, "slide_right")
        });
    }

    /**
     * Takes an item, looks its key up again in a newly built list to get the icon, and puts that
     * icon into an IconItem. Both the item and the IconItem then go to the positive-button
     * listener of the dialog it shows. Nothing is selected or stored here; that is left to the
     * listeners.
     */
    public final void showAnimationDialog(final AnimationItem animation) {
        final IconItem item = new IconItem();
        // Starting value that the found item's icon replaces before any dialog is built.
        item.resId = R.drawable.ok_thumbs_128;
        // Linear scan over the 15 items that stops at the first key match. If the iterator runs
        // out, obj is set back to null, so result is null for an unknown key.
        Iterator<AnimationItem> iterator = this.getAnimations().iterator();
        AnimationItem obj = null;
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            } else {
                obj = iterator.next();
                if (Intrinsics.areEqual(obj.key, animation.key)) {
                    break;
                }
            }
        }
        AnimationItem result = obj;
        Integer iconRes = null;
        if (result != null) {
            iconRes = result.iconRes;
        }
        // Reached with iconRes still null only when no item in the list had the given key.
        Intrinsics.checkNotNull(iconRes);
        item.resId = iconRes;
        AlertDialog.Builder builder = null;
        // The first dialog is used only when both AppState.streaming and AppState.connected are
        // false. If either is true the second set of texts and listeners is used; for example,
        // streaming false and connected true gives the second dialog.
        if (!AppState.streaming && !AppState.connected) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.anim_header));
            builder.setMessage(this.getResources().getString(R.string.anim_message));
            // The positive listener receives this activity, the animation and the IconItem with
            // the resolved icon. The negative one gets the code 0 and this activity.
            builder.setPositiveButton(this.getResources().getString(R.string.anim_ok), new AnimationNoticeClickListener(this, animation, item));
            builder.setNegativeButton(this.getResources().getString(R.string.anim_no), new DialogActionClickListener(0, this));
        } else {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.pro_anim_header));
            builder.setMessage(this.getResources().getString(R.string.pro_anim_message));
            // ProConfirmListener gets the same animation and IconItem plus the value 1. In this
            // branch the negative button goes to AnimationSettingsClickListener instead of
            // DialogActionClickListener.
            builder.setPositiveButton(this.getResources().getString(R.string.pro_anim_ok), new ProConfirmListener(this, animation, item, 1));
            builder.setNegativeButton(this.getResources().getString(R.string.pro_anim_no), new AnimationSettingsClickListener(this, animation));
        }
        builder.show();
    }

    /** On every return to the screen the tapped card loses its italic mark. */
    public final void refreshScreen() {
        // Covers all eight holders, including the two that the first page leaves unfilled.
        for (CardHolder card : cards) {
            card.title.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Keeps the chosen animation's key as the transition that every dialog and the back
     * transition read (AppState.transitionKey), and stores it for the next start.
     */
    public final void selectAnimation(String key) {
        AppState.transitionKey = key;
        new AppPreferences(this).setAnimation(key);
    }

    @Override
    public final void onBackPressed() {
        // Default back behaviour runs when on the first page (position 0 or less) or when there is
        // at most one page. For example, position 2 with pageCount 3 goes through prevBtn instead
        // of closing the screen.
        if (this.position <= 0 || this.pageCount <= 1) {
            super.onBackPressed();
            return;
        }
        AnimationsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // performClick runs the listener attached to prevBtn in onCreate, the
        // SectionClickListener, so the back key follows the same path as tapping the button, even
        // while prevBtn is GONE.
        binding.prevBtn.performClick();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated, so the theme is in place
        // when the views are created.
        this.applyTheme();
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached. The root is then cast to ConstraintLayout, so
        // a layout with a different root type ends here with a ClassCastException.
        View root = this.getLayoutInflater().inflate(R.layout.features, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        AnimationsBinding inflate = null;
        // missingId is set just before each lookup. When a break leaves the labelled block, it
        // still holds the id of the view that was not found.
        int missingId;
        // Views are looked up in order; the first one that is missing is reported below.
        lookup:
        {
            // bottomLayout, gridView and topCard must be present, but only their presence is
            // checked; the binding built below is not given them.
            missingId = R.id.bottomLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.bottomLayout) == null) {
                break lookup;
            }
            missingId = R.id.cardEight;
            SuperShapeLinearLayout cardEight = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardEight);
            if (cardEight == null) {
                break lookup;
            }
            missingId = R.id.cardFive;
            SuperShapeLinearLayout cardFive = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardFive);
            if (cardFive == null) {
                break lookup;
            }
            missingId = R.id.cardFour;
            SuperShapeLinearLayout cardFour = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardFour);
            if (cardFour == null) {
                break lookup;
            }
            missingId = R.id.cardOne;
            SuperShapeLinearLayout cardOne = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardOne);
            if (cardOne == null) {
                break lookup;
            }
            missingId = R.id.cardSeven;
            SuperShapeLinearLayout cardSeven = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardSeven);
            if (cardSeven == null) {
                break lookup;
            }
            missingId = R.id.cardSix;
            SuperShapeLinearLayout cardSix = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardSix);
            if (cardSix == null) {
                break lookup;
            }
            missingId = R.id.cardThree;
            SuperShapeLinearLayout cardThree = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardThree);
            if (cardThree == null) {
                break lookup;
            }
            missingId = R.id.cardTwo;
            SuperShapeLinearLayout cardTwo = (SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.cardTwo);
            if (cardTwo == null) {
                break lookup;
            }
            missingId = R.id.gridView;
            if ((GridLayout) ViewBindings.findChildViewById(root, R.id.gridView) == null) {
                break lookup;
            }
            missingId = R.id.headerTV;
            SuperShapeTextView headerTV = (SuperShapeTextView) ViewBindings.findChildViewById(root, R.id.headerTV);
            if (headerTV == null) {
                break lookup;
            }
            missingId = R.id.imgEight;
            ShapedImageView imgEight = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgEight);
            if (imgEight == null) {
                break lookup;
            }
            missingId = R.id.imgFive;
            ShapedImageView imgFive = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgFive);
            if (imgFive == null) {
                break lookup;
            }
            missingId = R.id.imgFour;
            ShapedImageView imgFour = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgFour);
            if (imgFour == null) {
                break lookup;
            }
            missingId = R.id.imgOne;
            ShapedImageView imgOne = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgOne);
            if (imgOne == null) {
                break lookup;
            }
            missingId = R.id.imgSeven;
            ShapedImageView imgSeven = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgSeven);
            if (imgSeven == null) {
                break lookup;
            }
            missingId = R.id.imgSix;
            ShapedImageView imgSix = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgSix);
            if (imgSix == null) {
                break lookup;
            }
            missingId = R.id.imgThree;
            ShapedImageView imgThree = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgThree);
            if (imgThree == null) {
                break lookup;
            }
            missingId = R.id.imgTwo;
            ShapedImageView imgTwo = (ShapedImageView) ViewBindings.findChildViewById(root, R.id.imgTwo);
            if (imgTwo == null) {
                break lookup;
            }
            missingId = R.id.nextBtn;
            SuperShapeTextView nextBtn = (SuperShapeTextView) ViewBindings.findChildViewById(root, R.id.nextBtn);
            if (nextBtn == null) {
                break lookup;
            }
            missingId = R.id.prevBtn;
            SuperShapeTextView prevBtn = (SuperShapeTextView) ViewBindings.findChildViewById(root, R.id.prevBtn);
            if (prevBtn == null) {
                break lookup;
            }
            missingId = R.id.topCard;
            if ((SuperShapeLinearLayout) ViewBindings.findChildViewById(root, R.id.topCard) == null) {
                break lookup;
            }
            missingId = R.id.tvEight;
            TextView tvEight = (TextView) ViewBindings.findChildViewById(root, R.id.tvEight);
            if (tvEight == null) {
                break lookup;
            }
            missingId = R.id.tvFive;
            TextView tvFive = (TextView) ViewBindings.findChildViewById(root, R.id.tvFive);
            if (tvFive == null) {
                break lookup;
            }
            missingId = R.id.tvFour;
            TextView tvFour = (TextView) ViewBindings.findChildViewById(root, R.id.tvFour);
            if (tvFour == null) {
                break lookup;
            }
            missingId = R.id.tvOne;
            TextView tvOne = (TextView) ViewBindings.findChildViewById(root, R.id.tvOne);
            if (tvOne == null) {
                break lookup;
            }
            missingId = R.id.tvSeven;
            TextView tvSeven = (TextView) ViewBindings.findChildViewById(root, R.id.tvSeven);
            if (tvSeven == null) {
                break lookup;
            }
            missingId = R.id.tvSix;
            TextView tvSix = (TextView) ViewBindings.findChildViewById(root, R.id.tvSix);
            if (tvSix == null) {
                break lookup;
            }
            missingId = R.id.tvThree;
            TextView tvThree = (TextView) ViewBindings.findChildViewById(root, R.id.tvThree);
            if (tvThree == null) {
                break lookup;
            }
            missingId = R.id.tvTwo;
            TextView tvTwo = (TextView) ViewBindings.findChildViewById(root, R.id.tvTwo);
            if (tvTwo == null) {
                break lookup;
            }
            missingId = R.id.upgradeBtn;
            SuperShapeTextView upgradeBtn = (SuperShapeTextView) ViewBindings.findChildViewById(root, R.id.upgradeBtn);
            if (upgradeBtn == null) {
                break lookup;
            }
            // Built only after all lookups pass, with rootLayout in both of the first two argument
            // slots. This is the only place inflate gets a value.
            inflate = new AnimationsBinding(rootLayout, rootLayout, cardEight, cardFive, cardFour, cardOne,
                    cardSeven, cardSix, cardThree, cardTwo, headerTV, imgEight, imgFive, imgFour, imgOne,
                    imgSeven, imgSix, imgThree, imgTwo, nextBtn, prevBtn, tvEight, tvFive, tvFour, tvOne,
                    tvSeven, tvSix, tvThree, tvTwo, upgradeBtn);
        }
        // inflate is null only when a break left the block. For example, if cardFive is absent,
        // the message ends with the resource name of R.id.cardFive, because missingId was set to
        // it just before the failed lookup.
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Assigned before setContentView and before any holder is built, because every later step
        // reads this.binding rather than the local inflate.
        this.binding = inflate;
        this.setContentView(rootLayout);
        // A single View, never added to the layout, is shared as the fourth argument of all eight
        // holders.
        View dummyView = new View(this);
        ArrayList<BaseActivity.CardHolder> cards = this.cards;
        // Each view below is read through its own null check of this.binding. All of them pass,
        // because binding was assigned a few steps earlier.
        AnimationsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardOne = binding.cardOne;
        Intrinsics.checkNotNullExpressionValue(cardOne, "b.cardOne");
        AnimationsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvOne = binding2.tvOne;
        Intrinsics.checkNotNullExpressionValue(tvOne, "b.tvOne");
        AnimationsBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgOne = binding3.imgOne;
        Intrinsics.checkNotNullExpressionValue(imgOne, "b.imgOne");
        // Adding holders in this order makes cards.get(0) the cardOne views, so the first
        // animation lands on the first card.
        cards.add(new BaseActivity.CardHolder(cardOne, tvOne, imgOne, dummyView));
        AnimationsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardTwo = binding4.cardTwo;
        Intrinsics.checkNotNullExpressionValue(cardTwo, "b.cardTwo");
        AnimationsBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvTwo = binding5.tvTwo;
        Intrinsics.checkNotNullExpressionValue(tvTwo, "b.tvTwo");
        AnimationsBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgTwo = binding6.imgTwo;
        Intrinsics.checkNotNullExpressionValue(imgTwo, "b.imgTwo");
        cards.add(new BaseActivity.CardHolder(cardTwo, tvTwo, imgTwo, dummyView));
        AnimationsBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardThree = binding7.cardThree;
        Intrinsics.checkNotNullExpressionValue(cardThree, "b.cardThree");
        AnimationsBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvThree = binding8.tvThree;
        Intrinsics.checkNotNullExpressionValue(tvThree, "b.tvThree");
        AnimationsBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgThree = binding9.imgThree;
        Intrinsics.checkNotNullExpressionValue(imgThree, "b.imgThree");
        cards.add(new BaseActivity.CardHolder(cardThree, tvThree, imgThree, dummyView));
        AnimationsBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardFour = binding10.cardFour;
        Intrinsics.checkNotNullExpressionValue(cardFour, "b.cardFour");
        AnimationsBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvFour = binding11.tvFour;
        Intrinsics.checkNotNullExpressionValue(tvFour, "b.tvFour");
        AnimationsBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgFour = binding12.imgFour;
        Intrinsics.checkNotNullExpressionValue(imgFour, "b.imgFour");
        cards.add(new BaseActivity.CardHolder(cardFour, tvFour, imgFour, dummyView));
        AnimationsBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardFive = binding13.cardFive;
        Intrinsics.checkNotNullExpressionValue(cardFive, "b.cardFive");
        AnimationsBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvFive = binding14.tvFive;
        Intrinsics.checkNotNullExpressionValue(tvFive, "b.tvFive");
        AnimationsBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgFive = binding15.imgFive;
        Intrinsics.checkNotNullExpressionValue(imgFive, "b.imgFive");
        cards.add(new BaseActivity.CardHolder(cardFive, tvFive, imgFive, dummyView));
        AnimationsBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardSix = binding16.cardSix;
        Intrinsics.checkNotNullExpressionValue(cardSix, "b.cardSix");
        AnimationsBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvSix = binding17.tvSix;
        Intrinsics.checkNotNullExpressionValue(tvSix, "b.tvSix");
        AnimationsBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgSix = binding18.imgSix;
        Intrinsics.checkNotNullExpressionValue(imgSix, "b.imgSix");
        cards.add(new BaseActivity.CardHolder(cardSix, tvSix, imgSix, dummyView));
        AnimationsBinding binding19 = this.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardSeven = binding19.cardSeven;
        Intrinsics.checkNotNullExpressionValue(cardSeven, "b.cardSeven");
        AnimationsBinding binding20 = this.binding;
        if (binding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvSeven = binding20.tvSeven;
        Intrinsics.checkNotNullExpressionValue(tvSeven, "b.tvSeven");
        AnimationsBinding binding21 = this.binding;
        if (binding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgSeven = binding21.imgSeven;
        Intrinsics.checkNotNullExpressionValue(imgSeven, "b.imgSeven");
        cards.add(new BaseActivity.CardHolder(cardSeven, tvSeven, imgSeven, dummyView));
        AnimationsBinding binding22 = this.binding;
        if (binding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        SuperShapeLinearLayout cardEight = binding22.cardEight;
        Intrinsics.checkNotNullExpressionValue(cardEight, "b.cardEight");
        AnimationsBinding binding23 = this.binding;
        if (binding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        TextView tvEight = binding23.tvEight;
        Intrinsics.checkNotNullExpressionValue(tvEight, "b.tvEight");
        AnimationsBinding binding24 = this.binding;
        if (binding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ShapedImageView imgEight = binding24.imgEight;
        Intrinsics.checkNotNullExpressionValue(imgEight, "b.imgEight");
        // After this, cards holds exactly eight holders, which refreshScreen relies on when it
        // walks the whole list.
        cards.add(new BaseActivity.CardHolder(cardEight, tvEight, imgEight, dummyView));
        // Fill the first page of cards.
        Iterator iterator = ListUtils.take(this.getAnimations(), this.pageSize).iterator();
        // Pairs item k of the first page with holder k. With pageSize 6 and 15 items, this fills
        // holders 0 to 5 and leaves holders 6 and 7 as the layout defined them.
        for (int i = 0; iterator.hasNext(); i++) {
            Object obj = iterator.next();
            // Guards against the int counter wrapping to a negative value; take limits the loop to
            // six items here.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            // Each filled card is made visible and gets the title as text and as accessibility
            // description, the item's icon, and a click listener carrying its index i, the item
            // and the value 0.
            AnimationItem animationItem = (AnimationItem) obj;
            ((CardHolder) cards.get(i)).container.setVisibility(View.VISIBLE);
            ((CardHolder) cards.get(i)).title.setText(animationItem.title);
            ((CardHolder) cards.get(i)).title.setContentDescription(animationItem.title);
            ((CardHolder) cards.get(i)).icon.setImageResource(animationItem.iconRes);
            ((CardHolder) cards.get(i)).container.setOnClickListener(new AnimationClickListener(this, i, animationItem, 0));
        }

        // Dividing by a double keeps the fraction so that ceil can round up: 15 / 6.0 = 2.5
        // becomes 3, where integer division would give 2.
        pageCount = (int) Math.ceil(getAnimations().size() / (double) pageSize);
        // When the quotient is 0 or 1, paging is decided by comparing the list size with pageSize.
        // 6 or fewer items hide next. When pageCount is above 1 this block is skipped and
        // nextBtn keeps the visibility set in the layout.
        if (pageCount <= 1) {
            // Not reached with the current 15 items. With 6 or fewer items, nextBtn is hidden.
            // With more than pageSize while pageCount is still 1, nextBtn is shown and pageCount
            // becomes 2.
            if (getAnimations().size() > pageSize) {
                binding.nextBtn.setVisibility(View.VISIBLE);
                pageCount = 2;
            } else {
                binding.nextBtn.setVisibility(View.GONE);
            }
        }

        // Hidden at start because there is no page before the first one.
        binding.prevBtn.setVisibility(View.GONE);
        // Both paging listeners receive this activity and the value 0; the previous-page one is
        // also what onBackPressed triggers through performClick.
        binding.nextBtn.setOnClickListener(new ActivityClickListener(this, 0));
        binding.prevBtn.setOnClickListener(new SectionClickListener(this, 0));
        // The listener is attached here even though onResume hides upgradeBtn every time the
        // screen comes to the front, which includes right after this method.
        binding.upgradeBtn.setOnClickListener(new UpgradeClickListener(2, this));
    }

    @Override
    public final void onResume() {
        // Everything below runs on each return to the front, not only after onCreate, so header,
        // button state, background and card titles are all reapplied.
        super.onResume();
        AnimationsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }

        // The header text and its description are set again from resources on every resume, not
        // kept from onCreate.
        binding.headerTV.setText(getString(R.string.transition_animations));
        binding.headerTV.setContentDescription(getString(R.string.transition_animations));
        binding.headerTV.setContentDescription(getString(R.string.transition_animations));
        // Hidden on each resume, after onCreate has already given it a click listener.
        binding.upgradeBtn.setVisibility(View.GONE);
        String filePath = AppState.backgroundPath;
        AnimationsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // bg is the binding's background view, which applyBackground receives together with the
        // path just read from AppState.
        ConstraintLayout bg = binding2.bg;
        Intrinsics.checkNotNullExpressionValue(bg, "b.bg");
        // AppState.backgroundPath is read on each resume, so a value changed while another screen was
        // in front takes effect when the user returns.
        applyBackground(bg, filePath);
        // Resets all eight card titles to the normal style after the background has been applied,
        // whether or not any title was changed.
        refreshScreen();
        // Logs one page-view event per resume, not per creation, so each return from another
        // screen is counted again.
        App.logEvent("AnimationsActivity_page_view", "AnimationsActivity", "PAGE_VIEW");
    }

    static {
        // The only assignment of DEFAULT_INDEX; it runs once, when the class is initialised.
        DEFAULT_INDEX = 0;
    }
}
