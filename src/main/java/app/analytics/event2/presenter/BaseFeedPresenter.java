package app.analytics.event2.presenter;

import java.util.List;

import app.analytics.event2.ReportMarker;
import app.analytics.event2.RequestPresenter;

/**
 * Presenter of a paged feed: starts its list request and tells the list's view.
 */
public class BaseFeedPresenter<T extends PresenterView> extends RequestPresenter<T, ReportMarker> {
    /**
     * The panel that shows the list.
     */
    public ReportMarker panel;

    /**
     * Hands the list to the view by request type: a refresh with no items shows the empty state.
     */
    @Override
    public void onSuccess() {
        if (request == null || !(model instanceof AwemeCallback)) {
            return;
        }
        AwemeCallback view = (AwemeCallback) model;
        switch (request.requestType) {
            case 1:
                if (request.isDataEmpty()) {
                    view.showLoadEmpty();
                } else {
                    view.onRefreshResult(request.getItems2(), request.hasMore());
                }
                break;
            case 2:
                view.onLoadLatestResult(request.getItems2(), !request.empty);
                break;
            case 4:
                view.onLoadMoreResult(request.getItems2(), request.hasMore() && !request.empty);
                break;
            default:
                break;
        }
    }

    /**
     * A first page or a next page asked for: the list's view shows that it loads.
     */
    @Override
    public void onSent() {
        if (!(model instanceof app.analytics.event2.list.AwemeCallback)) {
            return;
        }
        app.analytics.event2.list.AwemeCallback view = (app.analytics.event2.list.AwemeCallback) model;
        if (request.requestType == 1) {
            view.onLoadStart();
        } else if (request.requestType == 4) {
            view.onLoadMoreStart();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (request == null || !(model instanceof AwemeCallback)) {
            return;
        }
        AwemeCallback view = (AwemeCallback) model;
        switch (request.requestType) {
            case 1:
                view.showLoadError(e);
                break;
            case 2:
                view.onLoadLatestError(e);
                break;
            case 4:
                view.showLoadMoreError(e);
                break;
            default:
                break;
        }
    }

    public boolean fetchFeed(Object... params) {
        return startRequest(params);
    }

    public boolean isLoading() {
        return isRequesting();
    }

    public boolean containsAweme(Object aweme) {
        List items = request == null ? null : request.getItems2();
        return aweme != null && items != null && items.contains(aweme);
    }

    /**
     * Returns whether the removed item was in the list; this base holds none.
     */
    public boolean handleAwemeRemoved(Object item) {
        return false;
    }

    public void release() {
        reset();
    }
}
