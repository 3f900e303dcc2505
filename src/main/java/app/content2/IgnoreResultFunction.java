package app.content2;

import base.Unit;
import dialogs.LoadingIndicator;
import functions.BindingCallback;
import lang.Lambda;

/**
 * A shared no-op callback with arity 1. It still casts its argument, so anything other than a
 * LoadingIndicator throws.
 */
public final class IgnoreResultFunction extends Lambda implements BindingCallback {
    public static final IgnoreResultFunction IGNORE_RESULT = new IgnoreResultFunction(1);

    @Override
    public final Object invoke(Object obj) {
        LoadingIndicator loadingIndicator = (LoadingIndicator) obj;
        return Unit.INSTANCE;
    }

    public IgnoreResultFunction(int arity) {
        super(arity);
    }
}
