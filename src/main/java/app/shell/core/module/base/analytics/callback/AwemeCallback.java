package app.shell.core.module.base.analytics.callback;

import java.util.List;

/**
 * The list screen that a paged list of items reports its loading to: the first page, a refresh,
 * the next page, their errors, and the loading and load-more states it shows.
 */
public interface AwemeCallback<T> {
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
}
