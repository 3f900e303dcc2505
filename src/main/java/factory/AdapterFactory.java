package factory;

import adapter.AdapterBuilder;

/** Where the screens get an AdapterBuilder. */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static AdapterBuilder builder() {
        return new AdapterBuilder();
    }
}
