/*
 * Builds and holds the views of one listing row. inflate inflates the row layout, adds it to the
 * parent if asked, then looks up the three child views in turn. The first missing view ends the
 * build with a NullPointerException naming its resource, so a caller either gets a binding with
 * every field set or no binding at all. The constructor can also be called directly with views
 * that were already found.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;
import info.belnolor.shapedletterview.ShapedLetterView;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of one row of the listing screen (list_model). inflate builds it and fails as
 * a whole if any required view is absent.
 */
public final class ListModelBinding implements RootBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShapedLetterView letterView;

    @NonNull
    public final SuperShapeTextView titleText;

    public ListModelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull ShapedLetterView letterView, @NonNull SuperShapeTextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.letterView = letterView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so that the returned view is the row root itself
        // rather than the parent; attaching is done by hand below.
        View rootView = inflater.inflate(R.layout.list_model, parent, false);
        if (attachToParent) {
            // A caller that passes attachToParent as true must also pass a non-null parent.
            parent.addView(rootView);
        }
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        // The labelled block lets each failed lookup jump past the return to the shared error path
        // below. Execution reaches that path only through a break.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.letterView;
            ShapedLetterView letterView = ViewBindings.findChildViewById(rootView, R.id.letterView);
            if (letterView == null) {
                break missingId;
            }

            // The titleText field is filled from the titleTV id, so renaming one does not rename
            // the other.
            id = R.id.titleTV;
            SuperShapeTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleTV);
            if (titleText == null) {
                break missingId;
            }

            return new ListModelBinding((FrameLayout) rootView, container, letterView, titleText);
        }
        // For example, if letterView is absent, id still holds R.id.letterView, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
