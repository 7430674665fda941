/*
 * Sends a loader's first-page results to the search UI and records exposure statistics for success
 * and error.
 */
package app.search.suggest;

import app.social.video.core.module.common.presenter.BaseFeedPresenter;
import app.social.video.core.module.search.model.BaseSearchResult;
import app.social.video.core.module.search.stats.SearchStats;
import app.search.intermediate.ui.SearchResultCallback;

/**
 * 搜索结果回调
 */
public class SearchCallback<T extends SearchLoader> extends BaseFeedPresenter<T> {
    public boolean loading = false;
    public SearchResultCallback view;

    @Override
    public void onSuccess() {
        super.onSuccess();
        // Only loadType 1 reaches the tracker and view updates; for other load types, loading is
        // not reset here.
        if (request.loadType != 1) {
            return;
        }
        // The tracker records the item count, the request id and result type 0. It reports
        // straight away only when the page is empty.
        SearchStats.ExposureTracker.setResultCount(request.getItems().size()).prepare().setRequestId(request.requestId)
                .setResultType(0);
        if (request.isEmpty()) {
            SearchStats.ExposureTracker.report();
        }
        // The view field takes precedence; baseView is used only when view is null and it
        // implements SearchResultCallback.
        if (view != null) {
            view.onSuggestion(request.getSuggestion());
            view.onItemsLoaded(request.getItemList());
            view.onTagResult(request.getTags());
            view.onVideoResult(request.getVideos());
            view.onUserResult((BaseSearchResult) request.data);
        } else if (baseView instanceof SearchResultCallback) {
            ((SearchResultCallback) baseView).onSuggestion(request.getSuggestion());
            ((SearchResultCallback) baseView).onItemsLoaded(request.getItemList());
            ((SearchResultCallback) baseView).onTagResult(request.getTags());
            ((SearchResultCallback) baseView).onVideoResult(request.getVideos());
            ((SearchResultCallback) baseView).onUserResult((BaseSearchResult) request.data);
        }
        loading = false;
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        e.printStackTrace();
        // Errors are recorded as result type 1 together with the exception message and reported
        // immediately.
        SearchStats.ExposureTracker.prepare().setResultType(1).setErrorMessage(e.getMessage())
                .report();
        loading = true;
    }

    /**
     * The loaders send this cursor field as an extra argument on keyword searches. The call is
     * ignored while no loader is bound.
     */
    public void setCursor(int cursor) {
        if (request == null) {
            return;
        }
        request.cursor = cursor;
    }
}
