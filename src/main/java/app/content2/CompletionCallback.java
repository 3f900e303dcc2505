package app.content2;

import base.Unit;
import dialogevents.DismissCallback;
import dialogevents.Event;
import dialogs.LoadingIndicator;
import functions.BindingCallback;

/**
 * Adapts a BindingCallback into a dismiss callback that passes on the event as a LoadingIndicator.
 */
public final class CompletionCallback extends DismissCallback {
    public final BindingCallback<LoadingIndicator, Unit> callback;

    public CompletionCallback(BindingCallback<? super LoadingIndicator, Unit> callback) {
        // Narrowing the type is sound because a callback that accepts any supertype of
        // LoadingIndicator also accepts a LoadingIndicator.
        this.callback = (BindingCallback<LoadingIndicator, Unit>) callback;
    }

    @Override
    public final void onDismiss(Event event) {
        LoadingIndicator dialog = (LoadingIndicator) event;
        callback.invoke(dialog);
    }
}
