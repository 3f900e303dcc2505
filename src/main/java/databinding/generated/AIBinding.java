/*
 * Inflates the assistant layout with no parent, looks up its four child views by id, and wraps
 * them with the root in an AIBinding. The lookups run in a fixed order and stop at the first
 * missing view, whose resource name ends up in a NullPointerException, so a caller gets either a
 * full binding or an exception, never a partial one.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;

import viewbinder.RootBinding;

/**
 * Holds the views of the assistant screen (activity_ai). inflate builds it and fails as a whole
 * if any required view is absent. bg is the root itself.
 */
public final class AIBinding implements RootBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageButton sendButton;

    public AIBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
            @NonNull TextView headerText, @NonNull EditText messageEditText,
            @NonNull RecyclerView recyclerView, @NonNull ImageButton sendButton) {
        this.rootView = rootView;
        this.bg = bg;
        this.headerText = headerText;
        this.messageEditText = messageEditText;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AIBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root's own layout_ attributes get no parent to
        // apply to, and the caller must place the view.
        View rootView = inflater.inflate(R.layout.activity_ai, null, false);
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        // Every failed check breaks out of this labelled block to the throw below, and only a full
        // set of views reaches the return.
        missingId: {
            id = R.id.headerText;
            // findChildViewById searches beneath the root's children, so the root itself can never
            // match one of these ids.
            TextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.messageEditText;
            EditText messageEditText = ViewBindings.findChildViewById(rootView, R.id.messageEditText);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageButton sendButton = ViewBindings.findChildViewById(rootView, R.id.sendButton);
            if (sendButton == null) {
                break missingId;
            }

            // The casts need the layout's root to be a LinearLayout, or they throw
            // ClassCastException; rootView fills both the rootView and bg slots.
            return new AIBinding((LinearLayout) rootView, (LinearLayout) rootView, headerText,
                    messageEditText, recyclerView, sendButton);
        }
        // Example: if sendButton is absent, id still holds R.id.sendButton, the views found
        // earlier are dropped, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
