/*
 * Gives typed access to the upgrade screen's views. A static inflate builds the layout, finds each
 * required view by id and passes the views to the constructor; it fails with a
 * NullPointerException that names the first id it cannot find. The constructor only stores
 * references, and getRoot returns the root linear layout. When the binding is built through
 * inflate, rootView, containerView and bg all point to one view, because the container is the
 * inflated root itself. There is no binding pass or dirty state; callers read the public fields
 * directly.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import async.CoroutineLauncher;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeLinearLayout;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

public final class UpgradeBinding implements RootBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat containerView;

    /** The screen's background view (the root): the name the screens read. */
    @NonNull
    public final LinearLayoutCompat bg;

    @NonNull
    public final SuperShapeTextView costText;

    @NonNull
    public final SuperShapeTextView headerText;

    @NonNull
    public final ImageView infoOneTimeIcon;

    @NonNull
    public final ImageView infoSubscribeIcon;

    @NonNull
    public final AppCompatImageView questionIcon;

    @NonNull
    public final AppCompatImageView questionSubIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView subscribeRecyclerView;

    @NonNull
    public final SuperShapeTextView subscribeButton;

    @NonNull
    public final SuperShapeTextView subscribeHeaderText;

    @NonNull
    public final SuperShapeLinearLayout subscribeLayout;

    @NonNull
    public final SuperShapeTextView upgradeButton;

    @NonNull
    public final SuperShapeTextView upgradeButtonAlt;

    /**
     * Takes fifteen views and stores them; containerView fills both the containerView and the bg
     * field.
     */
    public UpgradeBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat containerView,
            @NonNull SuperShapeTextView costText, @NonNull SuperShapeTextView headerText,
            @NonNull ImageView infoOneTimeIcon, @NonNull ImageView infoSubscribeIcon,
            @NonNull AppCompatImageView questionIcon, @NonNull AppCompatImageView questionSubIcon,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView subscribeRecyclerView,
            @NonNull SuperShapeTextView subscribeButton, @NonNull SuperShapeTextView subscribeHeaderText,
            @NonNull SuperShapeLinearLayout subscribeLayout, @NonNull SuperShapeTextView upgradeButton,
            @NonNull SuperShapeTextView upgradeButtonAlt) {
        this.rootView = rootView;
        this.containerView = containerView;
        // bg takes the container argument, not rootView. inflate passes the root for both, so all
        // three fields then point to the same view.
        this.bg = containerView;
        this.costText = costText;
        this.headerText = headerText;
        this.infoOneTimeIcon = infoOneTimeIcon;
        this.infoSubscribeIcon = infoSubscribeIcon;
        this.questionIcon = questionIcon;
        this.questionSubIcon = questionSubIcon;
        this.recyclerView = recyclerView;
        this.subscribeRecyclerView = subscribeRecyclerView;
        this.subscribeButton = subscribeButton;
        this.subscribeHeaderText = subscribeHeaderText;
        this.subscribeLayout = subscribeLayout;
        this.upgradeButton = upgradeButton;
        this.upgradeButtonAlt = upgradeButtonAlt;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument, which inflate sets to the inflated root.
        return rootView;
    }

    /**
     * Inflates R.layout.upgrade without a parent and returns a binding that holds every required
     * view, or throws if any view is absent.
     */
    @NonNull
    public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, LayoutInflater returns the layout's own
        // root view, unattached, which is why it can be cast below.
        View rootView = inflater.inflate(R.layout.upgrade, null, false);
        // Each id is recorded before its lookup so a missing view can be named in the error.
        int id;
        // Any failed lookup breaks out of this labelled block. That skips the return and reaches
        // the throw below, with id still holding the missing view's id.
        missingId: {
            // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException
            // before any lookup.
            LinearLayoutCompat containerView = (LinearLayoutCompat) rootView;

            // Lookups run in this fixed order, so if several views are missing only the first in
            // the sequence is reported. For example, with bottomCard present and costTV and
            // topCard both absent, the error names costTV.
            id = R.id.bottomCard;
            SuperShapeLinearLayout bottomCard = (SuperShapeLinearLayout) CoroutineLauncher.findView(rootView, R.id.bottomCard);
            // A null result from findView, whatever its cause, is treated as a missing view.
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.costTV;
            SuperShapeTextView costText = (SuperShapeTextView) CoroutineLauncher.findView(rootView, R.id.costTV);
            if (costText == null) {
                break missingId;
            }

            id = R.id.headerTV;
            SuperShapeTextView headerText = (SuperShapeTextView) CoroutineLauncher.findView(rootView, R.id.headerTV);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.infoOneTime;
            ImageView infoOneTimeIcon = (ImageView) CoroutineLauncher.findView(rootView, R.id.infoOneTime);
            if (infoOneTimeIcon == null) {
                break missingId;
            }

            id = R.id.infoSubscribe;
            ImageView infoSubscribeIcon = (ImageView) CoroutineLauncher.findView(rootView, R.id.infoSubscribe);
            if (infoSubscribeIcon == null) {
                break missingId;
            }

            id = R.id.questionImg;
            AppCompatImageView questionIcon = (AppCompatImageView) CoroutineLauncher.findView(rootView, R.id.questionImg);
            if (questionIcon == null) {
                break missingId;
            }

            id = R.id.questionSubImg;
            AppCompatImageView questionSubIcon = (AppCompatImageView) CoroutineLauncher.findView(rootView, R.id.questionSubImg);
            if (questionSubIcon == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) CoroutineLauncher.findView(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subScribeRV;
            RecyclerView subscribeRecyclerView = (RecyclerView) CoroutineLauncher.findView(rootView, R.id.subScribeRV);
            if (subscribeRecyclerView == null) {
                break missingId;
            }

            id = R.id.subscribeBtn;
            SuperShapeTextView subscribeButton = (SuperShapeTextView) CoroutineLauncher.findView(rootView, R.id.subscribeBtn);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.subscribeHeaderTV;
            SuperShapeTextView subscribeHeaderText = (SuperShapeTextView) CoroutineLauncher.findView(rootView, R.id.subscribeHeaderTV);
            if (subscribeHeaderText == null) {
                break missingId;
            }

            id = R.id.subscribeLinearLayout;
            SuperShapeLinearLayout subscribeLayout = (SuperShapeLinearLayout) CoroutineLauncher.findView(rootView, R.id.subscribeLinearLayout);
            if (subscribeLayout == null) {
                break missingId;
            }

            // topCard is checked like the others, so the layout must contain it for inflate to
            // succeed.
            id = R.id.topCard;
            SuperShapeLinearLayout topCard = (SuperShapeLinearLayout) CoroutineLauncher.findView(rootView, R.id.topCard);
            if (topCard == null) {
                break missingId;
            }

            id = R.id.upgradeBtn;
            SuperShapeTextView upgradeButton = (SuperShapeTextView) CoroutineLauncher.findView(rootView, R.id.upgradeBtn);
            if (upgradeButton == null) {
                break missingId;
            }

            id = R.id.upgradeBtn2;
            SuperShapeTextView upgradeButtonAlt = (SuperShapeTextView) CoroutineLauncher.findView(rootView, R.id.upgradeBtn2);
            if (upgradeButtonAlt == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups return non-null. The root is passed both as
            // rootView and, through containerView, as the container.
            return new UpgradeBinding((LinearLayoutCompat) rootView, containerView, costText, headerText,
                    infoOneTimeIcon, infoSubscribeIcon, questionIcon, questionSubIcon, recyclerView,
                    subscribeRecyclerView, subscribeButton, subscribeHeaderText, subscribeLayout,
                    upgradeButton, upgradeButtonAlt);
        }
        // getResourceName turns the numeric id into its resource name for the message, and it
        // throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
