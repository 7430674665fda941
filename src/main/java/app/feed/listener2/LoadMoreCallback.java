/*
 * Paging hooks. PreloadFlingListener calls hasMore first, then either loadMore or
 * setLoading(false).
 */
package app.feed.listener2;

public interface LoadMoreCallback {
    void loadMore();

    boolean hasMore();

    void setLoading(boolean loading);
}
