/*
 * Inflates activity_feedback with no parent. It looks up the close icon, the two text inputs, the
 * date label, the header and the send button under the root, and passes them to the constructor
 * once all six are found. The first null lookup, in alphabetical order of id name, ends the search
 * with a NullPointerException naming that id.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the feedback form (activity_feedback). inflate builds it and fails as a
 * whole if any required view is absent. bg is the root itself.
 */
public final class FeedbackBinding implements RootBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bg;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final EditText contentTxt;

    @NonNull
    public final TextView dateTV;

    @NonNull
    public final EditText emailTxt;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final SuperShapeTextView sendBtn;

    /**
     * Stores the arguments unchecked. Two are EditText (contentTxt and emailTxt) and two are
     * SuperShapeTextView (headerTV and sendBtn), so swapping either pair compiles but ties the
     * input or action to the wrong view.
     */
    public FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
            @NonNull ImageView closeImg, @NonNull EditText contentTxt, @NonNull TextView dateTV,
            @NonNull EditText emailTxt, @NonNull SuperShapeTextView headerTV,
            @NonNull SuperShapeTextView sendBtn) {
        this.rootView = rootView;
        this.bg = bg;
        this.closeImg = closeImg;
        this.contentTxt = contentTxt;
        this.dateTV = dateTV;
        this.emailTxt = emailTxt;
        this.headerTV = headerTV;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_feedback, null, false);
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        missingId: {
            // The checks run alphabetically, so if both closeImg and sendBtn were missing, they
            // would stop at closeImg and only that id would be reported.
            id = R.id.closeImg;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, R.id.closeImg);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.contentTxt;
            EditText contentTxt = ViewBindings.findChildViewById(rootView, R.id.contentTxt);
            if (contentTxt == null) {
                break missingId;
            }

            id = R.id.dateTV;
            TextView dateTV = ViewBindings.findChildViewById(rootView, R.id.dateTV);
            if (dateTV == null) {
                break missingId;
            }

            // Like contentTxt, this must resolve to an EditText. A view of another class under
            // this id fails on assignment with ClassCastException, not with the missing-view
            // error.
            id = R.id.emailTxt;
            EditText emailTxt = ViewBindings.findChildViewById(rootView, R.id.emailTxt);
            if (emailTxt == null) {
                break missingId;
            }

            id = R.id.headerTV;
            SuperShapeTextView headerTV = ViewBindings.findChildViewById(rootView, R.id.headerTV);
            if (headerTV == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            SuperShapeTextView sendBtn = ViewBindings.findChildViewById(rootView, R.id.sendBtn);
            if (sendBtn == null) {
                break missingId;
            }

            // The single inflated root, cast once per argument, fills both rootView and bg; the
            // remaining views follow the constructor's order.
            return new FeedbackBinding((RelativeLayout) rootView, (RelativeLayout) rootView,
                    closeImg, contentTxt, dateTV, emailTxt, headerTV, sendBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
