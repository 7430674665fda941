/*
 * Empty marker interface; HandlerRegistry uses it to bound registered classes and handlers.
 */
package app.eventbus.event;

public interface Event {
}
