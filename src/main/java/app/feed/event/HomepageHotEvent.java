package app.feed.event;

/**
 * The hot list on the home page changed; the event type alone is the signal.
 */
public class HomepageHotEvent {
}
