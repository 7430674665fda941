/*
 * Receives the new int position whenever the page changes.
 */
package app.feed.listener2;

public interface PageListener {
    void onPageChanged(int pos);
}
