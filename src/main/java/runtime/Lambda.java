package runtime;

/**
 * Kotlin's Lambda base class under the name the trivia callback and the text editor's actions
 * extend; those actions return Unit.
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> {
    public Lambda(int arity) {
        super(arity);
    }
}
