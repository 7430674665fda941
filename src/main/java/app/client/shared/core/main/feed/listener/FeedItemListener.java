package app.client.shared.core.main.feed.listener;

/**
 * Takes a video out of the list, by its id; answers whether it was there.
 */
public interface FeedItemListener {
    boolean accept(String id);
}
