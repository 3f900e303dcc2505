/*
 * A shared one-argument callback that takes a ListModelBinding, checks it is non-null and returns
 * Unit without touching it. INSTANCE is built once in the static initialiser with arity 1.
 */
package app.ui.listeners;

import databinding.generated.ListModelBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBindingCallback extends Lambda implements Function1 {
    public static final IgnoreBindingCallback INSTANCE;
    @Override
    public final Object invoke(Object obj) {
		// Any argument that is not a ListModelBinding throws ClassCastException here.
		ListModelBinding binding = (ListModelBinding) obj;
		Intrinsics.checkNotNullParameter(binding, "$this$binding");
		return Unit.INSTANCE;
		}
static {
        INSTANCE = new IgnoreBindingCallback(1);
    }
    public IgnoreBindingCallback(int arity) {
        super(arity);
    }
}
