package app.ui.listeners;

/**
 * Does nothing with its argument.
 */
public final class EmptyBindingAction extends dd.k_2 implements cd.l_2 {
    public static final EmptyBindingAction INSTANCE = new EmptyBindingAction(1);

    public EmptyBindingAction(int i) {
        super(i);
    }

    @Override
    public Object j(Object o) {
        // Always returns rc.m_2.a, on every call.
        return rc.m_2.a;
    }
}
