/*
 * Receives a start signal followed by int progress updates.
 */
package app.feed.listener2;

public interface PreloadListener {
    void onStart();

    void onProgress(int progress);
}
