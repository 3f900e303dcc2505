package factory;

import adapter.AdapterBuilder;

/** Where the screens get an AdapterBuilder. */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static AdapterBuilder builder() {
        return new AdapterBuilder();
    }

    /** builder() under the name the ads-free screen calls. */
    public static AdapterBuilder newBuilder() {
        return builder();
    }
}
