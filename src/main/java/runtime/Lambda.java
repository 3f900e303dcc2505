package runtime;

/** Kotlin's Lambda base class under the name the trivia screen's callback extends. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
