/*
 * Stateless class that offers only an empty public no-argument constructor.
 */
package app.feed.refresh.event;

public class SimpleEvent {

    public SimpleEvent() {
    }
}
