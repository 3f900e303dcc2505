package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

/**
 * Builds QuoteAdapters: builder.new TypedBuilder(itemClass), then bindWith(...).build().
 */
public final class AdapterBuilder {

    /** The adapter of one item type under construction. */
    public final class TypedBuilder<T> {
        public final KClass<T> itemClass;
        /** The text that tells two items apart when the adapter's items are replaced. */
        public Function1<? super T, ?> textSelector;
        private Function3<LayoutInflater, ViewGroup, Boolean, ?> inflate;
        private Function2<Object, ? super T, ?> onClick;
        private Function1<Object, ?> onCreate;
        private Function2<Object, ? super T, ?> onBind;

        public TypedBuilder(KClass<T> itemClass) {
            this.itemClass = itemClass;
        }

        /**
         * inflate makes a row's binding (inflater, parent, attach); onClick(binding, item) runs on
         * a tap of the row; onCreate(binding) once for each new row; onBind(binding, item) fills
         * it. The callers' last argument (1 or 2) changes nothing here.
         */
        public TypedBuilder<T> bindWith(Function3 inflate, Function2 onClick, Function1 onCreate, Function2 onBind, int options) {
            this.inflate = inflate;
            this.onClick = onClick;
            this.onCreate = onCreate;
            this.onBind = onBind;
            return this;
        }

        public QuoteAdapter<T> build() {
            return new QuoteAdapter<>(textSelector, inflate, onClick, onCreate, onBind);
        }
    }

    /**
     * TypedBuilder under the names the ads-free screen uses: index (textSelector) and map
     * (bindWith); the quotes screen's selector and bind are the same two.
     */
    public final class TypeBuilder<T> {
        private final TypedBuilder<T> typed;
        public Function1<? super T, ?> index;
        public Function1<? super T, ?> selector;

        public TypeBuilder(KClass<T> itemClass) {
            this.typed = new TypedBuilder<>(itemClass);
        }

        public TypeBuilder<T> map(Function3 inflate, Function2 onClick, Function1 onCreate, Function2 onBind, int options) {
            typed.bindWith(inflate, onClick, onCreate, onBind, options);
            return this;
        }

        public TypeBuilder<T> bind(Function3 inflate, Function2 onClick, Function1 onCreate, Function2 onBind, int options) {
            return map(inflate, onClick, onCreate, onBind, options);
        }

        public QuoteAdapter<T> build() {
            typed.textSelector = index != null ? index : selector;
            return typed.build();
        }
    }
}
