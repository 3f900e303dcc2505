/*
 * Reports, as a Boolean, whether its string argument, once surrounding whitespace is trimmed,
 * starts with the first entry of the list it was built with; the match is case-sensitive.
 */
package app.chat;

import java.util.List;

public final class JoinTrimmedLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<String> parts;

    public JoinTrimmedLambda(List<String> list) {
        super(1);
        this.parts = list;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        // An empty parts list makes first() throw NoSuchElementException.
        return kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trim(str).toString(), kotlin.collections.CollectionsKt.first(parts), false);
    }
}
