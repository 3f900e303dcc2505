package functions;

import kotlin.jvm.functions.Function0;

/** A deferred action under the name the screens use: Kotlin's Function0. */
public interface Consumer<R> extends Function0<R> {
}
