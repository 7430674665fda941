package app.feed.event;

/**
 * A page of the feed was shown; the event type alone is the signal.
 */
public class FeedPageEvent {
}
