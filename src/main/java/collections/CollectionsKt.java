package collections;

import java.util.List;

/** Kotlin's collection functions under the name the thread list uses. */
public final class CollectionsKt {
    private CollectionsKt() {}

    /** Kotlin's shared empty list. */
    public static final List EMPTY_LIST = kotlin.collections.CollectionsKt.emptyList();
}
