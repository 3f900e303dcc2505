/*
 * Delegates each helper to Kotlin's StringsKt; replace and startsWith pass ignoreCase false, while
 * contains takes the caller's flag.
 */
package text;

import kotlin.text.StringsKt;

/** More string helpers the screens call by this name: Kotlin's StringsKt, case-sensitive. */
public final class StringExtensions {
    private StringExtensions() {}

    /**
     * Replaces every occurrence: replace("a-b-c", "-", "+") gives "a+b+c".
     */
    public static String replace(String text, String oldValue, String newValue) { return StringsKt.replace(text, oldValue, newValue, false); }

    public static boolean startsWith(String text, String prefix) { return StringsKt.startsWith(text, prefix, false); }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    /**
     * True for empty text or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }
}
