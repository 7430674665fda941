/*
 * Callback with one method, onPrepare, that a caller invokes to signal a preparation step.
 */
package app.feed.holder2;

public interface FeedCallback {
    void onPrepare();
}
