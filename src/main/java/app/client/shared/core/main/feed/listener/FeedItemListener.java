package app.client.shared.core.main.feed.listener;

import app.feed.listener2.UrlFilter;

/**
 * Takes a video out of the list, by its id; answers whether it was there. It is the panel's
 * comment-side filter (commentPanel), as the detail page names it.
 */
public interface FeedItemListener extends UrlFilter {
}
