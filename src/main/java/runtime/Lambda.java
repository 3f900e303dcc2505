package runtime;

/** Kotlin's lambda base class under the name the text editor's actions use. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected Lambda(int arity) {
        super(arity);
    }
}
