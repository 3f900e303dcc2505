package runtime;

/** Kotlin's Lambda base class under the name the trivia callback and the text editor's actions extend. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
