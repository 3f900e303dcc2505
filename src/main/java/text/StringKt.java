package text;

import java.util.List;

import kotlin.text.StringsKt;

/** The string helpers the screens call by this name: Kotlin's StringsKt. */
public final class StringKt {
    private StringKt() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static List<String> split(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }
}
