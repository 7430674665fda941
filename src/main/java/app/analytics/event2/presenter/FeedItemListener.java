package app.analytics.event2.presenter;

/**
 * A callback of a list model that is told the index of an item before the item is removed.
 */
public interface FeedItemListener {
    void onItemRemoved(int index);
}
