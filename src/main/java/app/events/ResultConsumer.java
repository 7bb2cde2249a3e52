/*
 * Single-method callback taking an Event typed by T, so it can be written as a lambda.
 */
package app.events;

public interface ResultConsumer<T> {
    void accept(Event<T> event);
}
