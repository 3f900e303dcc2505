/*
 * Adapts factory.AdapterFactory's builder to a fluent inner Builder. Because Builder is an inner
 * class, create() supplies the outer instance it needs, as in create().new Builder<>(cls). Each
 * Builder wraps a TypedBuilder from a fresh AdapterBuilder, forwards both binding and bind to
 * bindWith, and copies keySelector over in build.
 */
package factories;

import adapter.AdapterBuilder;
import adapter.QuoteAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

/**
 * factory.AdapterFactory's builder under the names the upgrade screen uses: create(), Builder,
 * keySelector (the textSelector) and binding (bindWith).
 */
public final class AdapterFactory {

    public static AdapterFactory create() {
        return new AdapterFactory();
    }

    public final class Builder<T> {
        private final AdapterBuilder.TypedBuilder<T> typed;
        public Function1<? super T, ?> keySelector;

        public Builder(KClass<T> itemClass) {
            this.typed = factory.AdapterFactory.builder().new TypedBuilder<>(itemClass);
        }

        public Builder<T> binding(Function3 inflate, Function2 onClick, Function1 onCreate, Function2 onBind, int options) {
            typed.bindWith(inflate, onClick, onCreate, onBind, options);
            return this;
        }

        public Builder<T> bind(Function3 inflate, Function2 onClick, Function1 onCreate, Function2 onBind, int options) {
            return binding(inflate, onClick, onCreate, onBind, options);
        }

        /** Raw, as the screen keeps it under adapters.QuoteAdapter. */
        public QuoteAdapter build() {
            // Copied at build time rather than when it is set, so the last keySelector assigned
            // before build() wins. If it was never set, null is copied.
            typed.textSelector = keySelector;
            return typed.build();
        }
    }
}
