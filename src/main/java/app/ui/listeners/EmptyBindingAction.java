/*
 * Does nothing: invoke ignores its single argument and returns Unit, so the shared INSTANCE can
 * serve as a no-op callback.
 */
package app.ui.listeners;

public final class EmptyBindingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyBindingAction INSTANCE = new EmptyBindingAction(1);

    public EmptyBindingAction(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object o) {
        return kotlin.Unit.INSTANCE;
    }
}
