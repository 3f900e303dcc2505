package binder;

/**
 * The component handed to a data binding when it is built. The layouts here declare no binding
 * adapters, so it carries nothing; DataBinderMapperImpl passes null for it.
 */
public interface BindingComponent {
}
