package app.analytics.event2.list;

import java.util.List;

/**
 * What a feed's loading reports to the page that shows it: the first page, a refresh and each
 * further page, with whether there is more, or the error; the start of a load and an empty feed.
 */
public interface AwemeCallback<T> {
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
}
