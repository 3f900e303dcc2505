/*
 * A one-argument Kotlin function that ignores its argument and returns Unit; INSTANCE is a shared
 * singleton that holds no state.
 */
package app.ui.listeners;

public final class EmptyBinderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyBinderAction INSTANCE = new EmptyBinderAction(1);

    public EmptyBinderAction(int i) {
        super(i);
    }
    

    @Override
    public Object invoke(Object o) {
        return kotlin.Unit.INSTANCE;
    }
}
