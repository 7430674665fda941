/*
 * Exposes a single refresh action with no arguments and no result.
 */
package app.feed.listener2;

public interface Refreshable {
    void refresh();
}
