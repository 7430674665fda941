package app.client.shared.core.main.feed.listener;

/**
 * Told when the list is about to need its next page, so that the page can be asked for.
 */
public interface FeedLoadListener {
    void onPrepare();
}
