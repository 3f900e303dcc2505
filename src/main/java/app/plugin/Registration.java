package app.plugin;

/** One handler of a plugin and the item class it handles. */
public final class Registration {
    public final Class<?> type;
    public final Object handler;

    public Registration(Class<?> type, Object handler) {
        this.type = type;
        this.handler = handler;
    }
}
