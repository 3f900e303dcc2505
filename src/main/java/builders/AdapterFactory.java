package builders;

import adapter.AdapterBuilder;

/** factory.AdapterFactory under the name the quotes screen imports. */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static AdapterBuilder newBuilder() {
        return factory.AdapterFactory.builder();
    }
}
