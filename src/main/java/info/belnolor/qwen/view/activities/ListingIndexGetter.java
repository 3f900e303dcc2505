/*
 * Shared stateless single-argument function that returns the kind field of a
 * ListingActivity.FaqItem; any other argument type fails with ClassCastException.
 */
package info.belnolor.qwen.view.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListingIndexGetter extends Lambda implements Function1 {
    public static final ListingIndexGetter INSTANCE = new ListingIndexGetter(1);

    public ListingIndexGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object item) {
        return ((ListingActivity.FaqItem) item).kind;
    }
}
