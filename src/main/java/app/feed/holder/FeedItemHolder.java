/*
 * Holds one feed item as an untyped payload; the constructor does not keep type.
 */
package app.feed.holder;

public class FeedItemHolder {

    public Object payload;

    public FeedItemHolder(int type, Object item) {
        payload = item;
    }
}
