package helpers;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's comparison functions under the name the thread list uses. */
public final class ComparisonUtils {
    private ComparisonUtils() {}

    public static <T extends Comparable<?>> int compareValues(T a, T b) { return ComparisonsKt.compareValues(a, b); }
}
