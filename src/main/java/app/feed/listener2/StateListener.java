/*
 * Receives a notification with no arguments once data has loaded.
 */
package app.feed.listener2;

public interface StateListener {
    void onDataLoaded();
}
