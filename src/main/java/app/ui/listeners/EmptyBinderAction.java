package app.ui.listeners;

/**
 * Does nothing with its argument.
 */
public final class EmptyBinderAction extends dd.k_2 implements cd.l_2 {
    public static final EmptyBinderAction INSTANCE = new EmptyBinderAction(1);

    public EmptyBinderAction(int i) {
        super(i);
    }
    

    @Override
    public Object j(Object o) {
        // Always returns rc.m_2.a, on every call.
        return rc.m_2.a;
    }
}
