package app.client.shared.core.main.feed.listener;

import app.feed.holder2.FeedCallback;

/**
 * Told when the list is about to need its next page, so that the page can be asked for: the feed
 * adapter's callback, as the detail page names it.
 */
public interface FeedLoadListener extends FeedCallback {
}
