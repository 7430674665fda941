package app.main.core.car.module.social.callback;

import java.util.List;

import app.comment.model.CommentItem;

/**
 * Follows the loading of a comment list: its start, each page (the first, a cached one, a
 * refresh, the next), an empty list, errors and cancelling.
 */
public interface DataLoadCallback {
    void onPreLoad();

    void onLoadStart();

    void onLoadError(Exception error);

    void onCancel(Exception error);

    void onCacheLoaded(List<CommentItem> cache, boolean hasMore);

    void onDataLoaded(List<CommentItem> comments, boolean hasMore);

    void onLoadEmpty();

    void onRefreshLoaded(List<CommentItem> comments, boolean hasMore);

    void onIdle();
}
