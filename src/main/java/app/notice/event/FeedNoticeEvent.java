package app.notice.event;

/**
 * A notice for the feed arrived; the event type alone is the signal.
 */
public class FeedNoticeEvent {
}
