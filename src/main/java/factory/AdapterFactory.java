package factory;

import adapter.AdapterBuilder;

/** Where the screens get an AdapterBuilder. */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static AdapterBuilder builder() {
        return new AdapterBuilder();
    }

    /** The builder under the names the listing sheet uses (create().Builder(..).bind(..)). */
    public static factories.AdapterFactory create() {
        return factories.AdapterFactory.create();
    }

    /** builder() under the name the ads-free screen calls. */
    public static AdapterBuilder newBuilder() {
        return builder();
    }
}
