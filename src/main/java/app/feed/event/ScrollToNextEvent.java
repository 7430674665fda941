package app.feed.event;

/**
 * Asks the feed to slide on to the next video; the event type alone is the signal.
 */
public class ScrollToNextEvent {
}
