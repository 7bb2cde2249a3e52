/*
 * Empty marker interface with no methods for implementers to provide.
 */
package app.events;

public interface EventTag {}
