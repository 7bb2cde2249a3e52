/*
 * Declares a typed subscription point that pairs an event class with a consumer accepting that
 * type or a supertype.
 */
package app.events;

public interface EventRegistry {
    <T> void subscribe(Class<T> eventType, ResultConsumer<? super T> consumer);
}
