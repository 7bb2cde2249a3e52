/*
 * Single-method generic supplier whose get returns a value of type T.
 */
package app.events.value;

public interface ValueSupplier<T> {
    T get();
}
