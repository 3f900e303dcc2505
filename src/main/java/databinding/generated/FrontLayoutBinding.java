/*
 * Inflates activity_front with no parent, then looks up thirty-seven views under its root. These
 * are the title, four top-row icons, and eight each of cards, text views, images and plain views.
 * If any lookup returns null, the search stops and throws a NullPointerException naming the
 * missing id, so inflate returns a binding only when every field is filled. The binding stores the
 * root twice, as rootView and bg, and the title twice, as titleTV and titleView.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the front screen (activity_front): the title, the four icons of its top
 * row and the eight channel cards. inflate builds it and fails as a whole if any required view is
 * absent. bg is the root itself.
 */
public final class FrontLayoutBinding implements RootBinding {
    /**
     * Cast from the inflated view only after all lookups pass; getRoot returns it so the caller
     * can attach it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bg;

    /**
     * Also reachable as titleView, since both fields are assigned the same argument.
     */
    @NonNull
    public final SuperShapeTextView titleTV;

    /** titleTV under the name the purchase results use. */
    public final SuperShapeTextView titleView;

    /**
     * closeImg, mindBreak, loveImg and loadingImg are passed right after titleTV in that order,
     * which differs from the alphabetical order in which inflate finds them.
     */
    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ImageView mindBreak;

    @NonNull
    public final ImageView loveImg;

    @NonNull
    public final ImageView loadingImg;

    /**
     * The constructor takes the cards in order One to Eight, but inflate looks them up Eight,
     * Five, Four, One, Seven, Six, Three, Two. The return statement matches them by variable name,
     * so neither order has to change when the other does.
     */
    @NonNull
    public final SuperShapeLinearLayout cardOne;

    @NonNull
    public final SuperShapeLinearLayout cardTwo;

    @NonNull
    public final SuperShapeLinearLayout cardThree;

    @NonNull
    public final SuperShapeLinearLayout cardFour;

    @NonNull
    public final SuperShapeLinearLayout cardFive;

    @NonNull
    public final SuperShapeLinearLayout cardSix;

    @NonNull
    public final SuperShapeLinearLayout cardSeven;

    @NonNull
    public final SuperShapeLinearLayout cardEight;

    /**
     * Like the cards, the eight text views follow One to Eight here and alphabetical order in
     * inflate.
     */
    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvFour;

    @NonNull
    public final TextView tvFive;

    @NonNull
    public final TextView tvSix;

    @NonNull
    public final TextView tvSeven;

    @NonNull
    public final TextView tvEight;

    /**
     * The images are typed ImageView, so any ImageView subclass placed under these ids satisfies
     * the lookup.
     */
    @NonNull
    public final ImageView imgOne;

    @NonNull
    public final ImageView imgTwo;

    @NonNull
    public final ImageView imgThree;

    @NonNull
    public final ImageView imgFour;

    @NonNull
    public final ImageView imgFive;

    @NonNull
    public final ImageView imgSix;

    @NonNull
    public final ImageView imgSeven;

    @NonNull
    public final ImageView imgEight;

    /**
     * viewOne to viewEight are typed View, so their lookups check only that the id exists, never
     * the class of the view.
     */
    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewFour;

    @NonNull
    public final View viewFive;

    @NonNull
    public final View viewSix;

    @NonNull
    public final View viewSeven;

    @NonNull
    public final View viewEight;

    /**
     * Takes thirty-nine views and checks none of them. Each group of eight shares one type, so a
     * shifted argument list still compiles while binding a card to another card's label or image.
     */
    public FrontLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
            @NonNull SuperShapeTextView titleTV, @NonNull ImageView closeImg,
            @NonNull ImageView mindBreak, @NonNull ImageView loveImg,
            @NonNull ImageView loadingImg, @NonNull SuperShapeLinearLayout cardOne,
            @NonNull SuperShapeLinearLayout cardTwo, @NonNull SuperShapeLinearLayout cardThree,
            @NonNull SuperShapeLinearLayout cardFour, @NonNull SuperShapeLinearLayout cardFive,
            @NonNull SuperShapeLinearLayout cardSix, @NonNull SuperShapeLinearLayout cardSeven,
            @NonNull SuperShapeLinearLayout cardEight, @NonNull TextView tvOne,
            @NonNull TextView tvTwo, @NonNull TextView tvThree, @NonNull TextView tvFour,
            @NonNull TextView tvFive, @NonNull TextView tvSix, @NonNull TextView tvSeven,
            @NonNull TextView tvEight, @NonNull ImageView imgOne, @NonNull ImageView imgTwo,
            @NonNull ImageView imgThree, @NonNull ImageView imgFour, @NonNull ImageView imgFive,
            @NonNull ImageView imgSix, @NonNull ImageView imgSeven, @NonNull ImageView imgEight,
            @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree,
            @NonNull View viewFour, @NonNull View viewFive, @NonNull View viewSix,
            @NonNull View viewSeven, @NonNull View viewEight) {
        this.rootView = rootView;
        this.bg = bg;
        this.titleTV = titleTV;
        // titleView has no parameter of its own and takes the same argument as titleTV.
        this.titleView = titleTV;
        this.closeImg = closeImg;
        this.mindBreak = mindBreak;
        this.loveImg = loveImg;
        this.loadingImg = loadingImg;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.tvEight = tvEight;
        this.imgOne = imgOne;
        this.imgTwo = imgTwo;
        this.imgThree = imgThree;
        this.imgFour = imgFour;
        this.imgFive = imgFive;
        this.imgSix = imgSix;
        this.imgSeven = imgSeven;
        this.imgEight = imgEight;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.viewSix = viewSix;
        this.viewSeven = viewSeven;
        this.viewEight = viewEight;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView, the same object that inflate also stores in bg.
        return rootView;
    }

    @NonNull
    public static FrontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root itself, detached, so the
        // caller must attach it through getRoot.
        View rootView = inflater.inflate(R.layout.activity_front, null, false);
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        // A null from any lookup breaks to the throw after this block; the return is reached only
        // when all thirty-seven lookups succeed.
        missingId: {
            // Lookups follow alphabetical order of id name. For example, with cardEight present
            // and cardFive missing, id is R.id.cardFive when the break happens, and the message
            // names cardFive.
            id = R.id.cardEight;
            // findChildViewById searches beneath rootView and returns null when no view carries
            // the id. Its generic result is cast to the declared type on assignment, so a view of
            // the wrong class throws ClassCastException here rather than reaching the break.
            SuperShapeLinearLayout cardEight = ViewBindings.findChildViewById(rootView, R.id.cardEight);
            if (cardEight == null) {
                break missingId;
            }

            id = R.id.cardFive;
            SuperShapeLinearLayout cardFive = ViewBindings.findChildViewById(rootView, R.id.cardFive);
            if (cardFive == null) {
                break missingId;
            }

            id = R.id.cardFour;
            SuperShapeLinearLayout cardFour = ViewBindings.findChildViewById(rootView, R.id.cardFour);
            if (cardFour == null) {
                break missingId;
            }

            id = R.id.cardOne;
            SuperShapeLinearLayout cardOne = ViewBindings.findChildViewById(rootView, R.id.cardOne);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.cardSeven;
            SuperShapeLinearLayout cardSeven = ViewBindings.findChildViewById(rootView, R.id.cardSeven);
            if (cardSeven == null) {
                break missingId;
            }

            id = R.id.cardSix;
            SuperShapeLinearLayout cardSix = ViewBindings.findChildViewById(rootView, R.id.cardSix);
            if (cardSix == null) {
                break missingId;
            }

            id = R.id.cardThree;
            SuperShapeLinearLayout cardThree = ViewBindings.findChildViewById(rootView, R.id.cardThree);
            if (cardThree == null) {
                break missingId;
            }

            id = R.id.cardTwo;
            SuperShapeLinearLayout cardTwo = ViewBindings.findChildViewById(rootView, R.id.cardTwo);
            if (cardTwo == null) {
                break missingId;
            }

            // closeImg sorts between the cards and the images and is the ninth lookup.
            id = R.id.closeImg;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, R.id.closeImg);
            if (closeImg == null) {
                break missingId;
            }

            // The image lookups begin with imgEight and use the same suffix order as the cards.
            id = R.id.imgEight;
            ImageView imgEight = ViewBindings.findChildViewById(rootView, R.id.imgEight);
            if (imgEight == null) {
                break missingId;
            }

            id = R.id.imgFive;
            ImageView imgFive = ViewBindings.findChildViewById(rootView, R.id.imgFive);
            if (imgFive == null) {
                break missingId;
            }

            id = R.id.imgFour;
            ImageView imgFour = ViewBindings.findChildViewById(rootView, R.id.imgFour);
            if (imgFour == null) {
                break missingId;
            }

            id = R.id.imgOne;
            ImageView imgOne = ViewBindings.findChildViewById(rootView, R.id.imgOne);
            if (imgOne == null) {
                break missingId;
            }

            id = R.id.imgSeven;
            ImageView imgSeven = ViewBindings.findChildViewById(rootView, R.id.imgSeven);
            if (imgSeven == null) {
                break missingId;
            }

            id = R.id.imgSix;
            ImageView imgSix = ViewBindings.findChildViewById(rootView, R.id.imgSix);
            if (imgSix == null) {
                break missingId;
            }

            id = R.id.imgThree;
            ImageView imgThree = ViewBindings.findChildViewById(rootView, R.id.imgThree);
            if (imgThree == null) {
                break missingId;
            }

            id = R.id.imgTwo;
            ImageView imgTwo = ViewBindings.findChildViewById(rootView, R.id.imgTwo);
            if (imgTwo == null) {
                break missingId;
            }

            // loadingImg, loveImg and mindBreak come next alphabetically, although the constructor
            // takes them in the order mindBreak, loveImg, loadingImg.
            id = R.id.loadingImg;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, R.id.loadingImg);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.loveImg;
            ImageView loveImg = ViewBindings.findChildViewById(rootView, R.id.loveImg);
            if (loveImg == null) {
                break missingId;
            }

            id = R.id.mindBreak;
            ImageView mindBreak = ViewBindings.findChildViewById(rootView, R.id.mindBreak);
            if (mindBreak == null) {
                break missingId;
            }

            // titleTV is the twenty-first lookup but the third constructor argument.
            id = R.id.titleTV;
            SuperShapeTextView titleTV = ViewBindings.findChildViewById(rootView, R.id.titleTV);
            if (titleTV == null) {
                break missingId;
            }

            // The eight text views are looked up in the same suffix order as the cards: Eight,
            // Five, Four, One, Seven, Six, Three, Two.
            id = R.id.tvEight;
            TextView tvEight = ViewBindings.findChildViewById(rootView, R.id.tvEight);
            if (tvEight == null) {
                break missingId;
            }

            id = R.id.tvFive;
            TextView tvFive = ViewBindings.findChildViewById(rootView, R.id.tvFive);
            if (tvFive == null) {
                break missingId;
            }

            id = R.id.tvFour;
            TextView tvFour = ViewBindings.findChildViewById(rootView, R.id.tvFour);
            if (tvFour == null) {
                break missingId;
            }

            id = R.id.tvOne;
            TextView tvOne = ViewBindings.findChildViewById(rootView, R.id.tvOne);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tvSeven;
            TextView tvSeven = ViewBindings.findChildViewById(rootView, R.id.tvSeven);
            if (tvSeven == null) {
                break missingId;
            }

            id = R.id.tvSix;
            TextView tvSix = ViewBindings.findChildViewById(rootView, R.id.tvSix);
            if (tvSix == null) {
                break missingId;
            }

            id = R.id.tvThree;
            TextView tvThree = ViewBindings.findChildViewById(rootView, R.id.tvThree);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tvTwo;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, R.id.tvTwo);
            if (tvTwo == null) {
                break missingId;
            }

            // These lookups assign to View, so the generic result needs no narrowing and only a
            // missing id can make them fail.
            id = R.id.viewEight;
            View viewEight = ViewBindings.findChildViewById(rootView, R.id.viewEight);
            if (viewEight == null) {
                break missingId;
            }

            id = R.id.viewFive;
            View viewFive = ViewBindings.findChildViewById(rootView, R.id.viewFive);
            if (viewFive == null) {
                break missingId;
            }

            id = R.id.viewFour;
            View viewFour = ViewBindings.findChildViewById(rootView, R.id.viewFour);
            if (viewFour == null) {
                break missingId;
            }

            id = R.id.viewOne;
            View viewOne = ViewBindings.findChildViewById(rootView, R.id.viewOne);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.viewSeven;
            View viewSeven = ViewBindings.findChildViewById(rootView, R.id.viewSeven);
            if (viewSeven == null) {
                break missingId;
            }

            id = R.id.viewSix;
            View viewSix = ViewBindings.findChildViewById(rootView, R.id.viewSix);
            if (viewSix == null) {
                break missingId;
            }

            id = R.id.viewThree;
            View viewThree = ViewBindings.findChildViewById(rootView, R.id.viewThree);
            if (viewThree == null) {
                break missingId;
            }

            // viewTwo is the last lookup; once it passes, every field of the binding has a view.
            id = R.id.viewTwo;
            View viewTwo = ViewBindings.findChildViewById(rootView, R.id.viewTwo);
            if (viewTwo == null) {
                break missingId;
            }

            // The arguments are listed in constructor order. rootView is cast to RelativeLayout
            // twice, for rootView and bg, so a root of another class throws ClassCastException
            // here even after all lookups have succeeded.
            return new FrontLayoutBinding((RelativeLayout) rootView, (RelativeLayout) rootView,
                    titleTV, closeImg, mindBreak, loveImg, loadingImg, cardOne, cardTwo, cardThree,
                    cardFour, cardFive, cardSix, cardSeven, cardEight, tvOne, tvTwo, tvThree,
                    tvFour, tvFive, tvSix, tvSeven, tvEight, imgOne, imgTwo, imgThree, imgFour,
                    imgFive, imgSix, imgSeven, imgEight, viewOne, viewTwo, viewThree, viewFour,
                    viewFive, viewSix, viewSeven, viewEight);
        }
        // Reached only through a break, with id holding the failing lookup's id. getResourceName
        // expands it to package:id/entry form; for example, the name ends in id/viewTwo if only
        // viewTwo was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means the caller never receives a binding with an empty field, and none of the
        // views found so far is kept in one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
