package app.analytics.event2.scroll;

/**
 * Told of each list item holder that comes into view while the list scrolls.
 */
public interface FeedScrollListener<T> {
    void onHolderAttached(T holder);
}
