/*
 * Static pass-throughs to Kotlin's collection functions, plus a list copy, for Java callers.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/** The list helpers the screens call by this name: Kotlin's CollectionsKt. */
public final class ListUtils {
    private ListUtils() {}

    /**
     * A negative n throws IllegalArgumentException; an n past the size returns every item.
     */
    public static <T> List<T> take(Iterable<? extends T> items, int n) { return CollectionsKt.take(items, n); }

    /**
     * random and randomItem make the same call, and both throw on an empty collection.
     */
    public static <T> T random(Collection<? extends T> items, Random random) { return CollectionsKt.random(items, random); }

    public static <T> T randomItem(Collection<? extends T> items, Random random) { return CollectionsKt.random(items, random); }

    /**
     * The copy is a new ArrayList that holds the same elements.
     */
    public static <T> ArrayList<T> copy(Collection<? extends T> items) { return new ArrayList<>(items); }
}
