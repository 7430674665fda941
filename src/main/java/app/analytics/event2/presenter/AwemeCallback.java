package app.analytics.event2.presenter;

import java.util.List;

import app.analytics.event2.ReportMarker;

/**
 * The view of a paged list: it is told each page's items or failure, by request type (refresh,
 * latest, load more), and whether more pages follow.
 */
public interface AwemeCallback<T> extends ReportMarker {
    void showLoadEmpty();

    void showLoadError(Exception e);

    void showLoadMoreError(Exception e);

    void onLoadLatestError(Exception e);

    void onRefreshResult(List<T> list, boolean hasMore);

    void onLoadLatestResult(List<T> list, boolean hasMore);

    void onLoadMoreResult(List<T> list, boolean hasMore);
}
