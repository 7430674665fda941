package app.shell.core.module.base.analytics.callback;

import java.util.List;

/**
 * The list screen that a paged list of items reports its loading to: the first page, a refresh,
 * the next page, their errors, and the loading and load-more states it shows. It is the feed
 * presenters' list view under the detail page's names: a first page (request type 1) is its first
 * load, the latest items (2) its refresh, and the next page (4) its load-more.
 */
public interface AwemeCallback<T> extends app.analytics.event2.presenter.AwemeCallback<T> {
    void onFirstLoadSuccess(List<T> list, boolean hasMore);

    void onRefreshSuccess(List<T> list, boolean hasMore);

    void onRefreshFailed(Exception exception);

    void onRefreshError(Exception exception);

    void onLoadMoreSuccess(List<T> list, boolean hasMore);

    void onLoadMoreError(Exception exception);

    void showLoadError(Exception exception);

    void showLoadingState();

    void hideLoadMore();

    void onDataCleared();

    void setLoadingMore(boolean loadingMore);

    boolean isDetailMode();

    void startRefresh();

    @Override
    default void onRefreshResult(List<T> list, boolean hasMore) {
        onFirstLoadSuccess(list, hasMore);
    }

    @Override
    default void onLoadLatestResult(List<T> list, boolean hasMore) {
        onRefreshSuccess(list, hasMore);
    }

    @Override
    default void onLoadMoreResult(List<T> list, boolean hasMore) {
        onLoadMoreSuccess(list, hasMore);
    }

    @Override
    default void onLoadLatestError(Exception e) {
        onRefreshError(e);
    }

    @Override
    default void showLoadMoreError(Exception e) {
        onLoadMoreError(e);
    }

    @Override
    default void showLoadEmpty() {
        onDataCleared();
    }
}
