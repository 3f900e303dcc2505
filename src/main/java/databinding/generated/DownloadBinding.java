/*
 * Inflates activity_download with no parent, finds the progress bar, its container and the status
 * text under the root, and builds the binding only when all three are present. A missing view
 * stops the lookups at once and throws a NullPointerException naming that id, so inflate never
 * returns a binding with an empty field.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;

import viewbinder.RootBinding;

/**
 * Holds the views of the download screen (activity_download). inflate builds it and fails as a
 * whole if any required view is absent.
 */
public final class DownloadBinding implements RootBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final TextView statusText;

    public DownloadBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressContainer, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached; the caller attaches it through getRoot.
        View rootView = inflater.inflate(R.layout.activity_download, null, false);
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, R.id.progressContainer);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every lookup has succeeded, so a
            // root of another class throws ClassCastException at this point.
            return new DownloadBinding((LinearLayout) rootView, progressBar, progressContainer,
                    statusText);
        }
        // id still holds the failing lookup's id. For example, if only statusText is absent, it is
        // R.id.statusText, and getResourceName turns it into the package:id/statusText name shown
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
