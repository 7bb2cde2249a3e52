package app;

/**
 * Bindings between views and values.
 */
public final class ViewBindings {
    public interface Binding {
    }
}
