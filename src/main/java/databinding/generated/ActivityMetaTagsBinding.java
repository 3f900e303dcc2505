package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;

import viewbinder.RootBinding;

/**
 * Holds the views of the meta tags screen (activity_meta_tags). inflate builds it and fails
 * as a whole if any required view is absent.
 */
public final class ActivityMetaTagsBinding implements RootBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button copyButton;

    @NonNull
    public final EditText tagsText;

    public ActivityMetaTagsBinding(@NonNull LinearLayout rootView, @NonNull Button copyButton,
            @NonNull EditText tagsText) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.tagsText = tagsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMetaTagsBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_meta_tags, null, false);
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.copyButton;
            Button copyButton = ViewBindings.findChildViewById(rootView, R.id.copyButton);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.tagsText;
            EditText tagsText = ViewBindings.findChildViewById(rootView, R.id.tagsText);
            if (tagsText == null) {
                break missingId;
            }

            return new ActivityMetaTagsBinding((LinearLayout) rootView, copyButton, tagsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
