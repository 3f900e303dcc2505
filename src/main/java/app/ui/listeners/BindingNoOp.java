/*
 * A single shared one-argument Kotlin function that ignores the binding it gets and returns Unit,
 * for use where a callback is required but nothing should happen.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindingNoOp extends Lambda implements Function1 {
    public static final BindingNoOp INSTANCE = new BindingNoOp(1);

    @Override
    public final Object invoke(Object binding) {
        return Unit.INSTANCE;
    }

    public BindingNoOp(int arity) {
        super(arity);
    }
}
