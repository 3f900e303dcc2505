package text;

import kotlin.text.StringsKt;

/** Kotlin's string functions under the name the thread list uses. */
public final class StringUtils {
    private StringUtils() {}

    /** The first n characters of text (all of it when shorter). */
    public static String truncate(String text, int n) { return StringsKt.take(text, n); }
}
