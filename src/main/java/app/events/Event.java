package app.events;

/**
 * An event carrying a value of type T, handed to a {@link ResultConsumer}.
 */
public final class Event<T> {
}
