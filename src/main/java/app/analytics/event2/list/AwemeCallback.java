package app.analytics.event2.list;

import java.util.List;

/**
 * What a feed's loading reports to the page that shows it: the first page, a refresh and each
 * further page, with whether there is more, or the error; the start of a load and an empty feed.
 */
public interface AwemeCallback<T> extends app.analytics.event2.presenter.AwemeCallback<T> {
    void onLoadStart();

    void onInitialResult(List<T> list, boolean hasMore);

    void onInitialError(Exception e);

    void onRefreshResult(List<T> list, boolean hasMore);

    void onRefreshError(Exception e);

    void onLoadMoreStart();

    void onLoadMoreResult(List<T> list, boolean hasMore);

    void onLoadMoreError(Exception e);

    void onEmptyResult();

    void setHasMore(boolean hasMore);

    /**
     * An item of the feed was deleted, by its aweme id.
     */
    void onAwemeDeleted(String awemeId);

    /**
     * The page's load guard (FeedGuard) became active or inactive.
     */
    void onGuardChanged(boolean active);

    void onLoadMoreIdle();

    /**
     * The feed presenters report under these names; an empty first page, a failed first page and a
     * failed next page reach the feed's own handlers.
     */
    @Override
    default void showLoadEmpty() {
        onEmptyResult();
    }

    @Override
    default void showLoadError(Exception e) {
        onRefreshError(e);
    }

    @Override
    default void showLoadMoreError(Exception e) {
        onLoadMoreError(e);
    }
}
