/*
 * Relays the outcome of a follow-feed request held in FollowFeedModel to one AwemeCallback view,
 * and passes it only the video list. startRequest sets the panel's refreshing state and records in
 * loading whether the base class started the request. onSuccess and onFailure then post any
 * pending EmptyEventP, reset the panel and both flags, and pick the view callback from the model's
 * requestType. Removing a video goes through the model, so its list and its listeners stay in
 * step.
 */
package app.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.event.EmptyEventP;
import app.feed.coldboot.DetailPanelCallback;

import app.analytics.event2.presenter.AwemeCallback;
import app.analytics.event2.presenter.BaseFeedPresenter;

import java.util.List;

public class FollowFeedCallbackPresenter extends BaseFeedPresenter<FollowFeedModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, the next onSuccess or onFailure posts one EmptyEventP through
     * dispatchPendingEvent and clears the flag again.
     */
    public boolean pendingFlag = false;
    /**
     * Optional panel; every use is null-checked.
     */
    public DetailPanelCallback stateView;
    /**
     * Holds the result of the last super.startRequest; the next success or failure reads it and
     * clears it.
     */
    public boolean loading = false;
    /**
     * Handed to the panel when a request starts, and cleared together with loading when the
     * request ends.
     */
    public boolean pendingRefresh;

    @Override
    public void onSuccess() {
        // An installed patch can take over this method; if it reports support, the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16719).isSupported) {
            return;
        }
        // The pending event is posted before the panel and the view are updated, so listeners get
        // it ahead of the result.
        dispatchPendingEvent();
        if (this.stateView != null) {
            DetailPanelCallback detailPanelCallback = this.stateView;
            boolean state = true;
            // The panel gets false only when this request was started through startRequest and no
            // refresh was pending. For example, loading true and pendingRefresh false give false,
            // while loading false gives true.
            if (this.loading && !this.pendingRefresh) {
                state = false;
            }
            detailPanelCallback.setRefreshing(state);
        }
        // Both flags are cleared before the view callback runs, so a startRequest issued from
        // inside that callback keeps its own loading value.
        this.loading = false;
        this.pendingRefresh = false;
        if (this.request != null) {
            // Type 1 is answered as a refresh, or as the empty state when the model holds no data;
            // 2 as latest; 4 as load-more. Any other value leaves the view untouched.
            switch (((FollowFeedModel) this.request).requestType) {
                case 1:
                    if (((FollowFeedModel) this.request).isDataEmpty()) {
                        if (this.model != null) {
                            ((AwemeCallback) this.model).showLoadEmpty();
                        }
                        return;
                    } else {
                        if (this.model != null) {
                            ((AwemeCallback) this.model).onRefreshResult(((FollowFeedModel) this.request).getAwemeList(), this.request.hasMore());
                        }
                        return;
                    }
                case 2:
                    // The second argument is true when the latest response carried at least one
                    // feed.
                    if (this.model != null) {
                        ((AwemeCallback) this.model).onLoadLatestResult(((FollowFeedModel) this.request).getAwemeList(), !((FollowFeedModel) this.request).empty);
                    }
                    return;
                case 4:
                    if (this.model != null) {
                        AwemeCallback awemeCallback = (AwemeCallback) this.model;
                        List<Aweme> awemeList = ((FollowFeedModel) this.request).getAwemeList();
                        // Further pages are reported only if the held list still has more and this
                        // page was not empty.
                        awemeCallback.onLoadMoreResult(awemeList, this.request.hasMore() && !((FollowFeedModel) this.request).empty);
                        return;
                    }
                    return;
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 16725).isSupported) {
            dispatchPendingEvent();
            if (this.stateView != null) {
                DetailPanelCallback detailPanelCallback = this.stateView;
                boolean state = true;
                if (this.loading && !this.pendingRefresh) {
                    state = false;
                }
                detailPanelCallback.setRefreshing(state);
            }
            this.loading = false;
            this.pendingRefresh = false;
            if (this.request != null) {
                // Each error goes to the callback that matches the request kind; type 3 and
                // unknown types are ignored.
                switch (((FollowFeedModel) this.request).requestType) {
                    case 1:
                        if (this.model != null) {
                            ((AwemeCallback) this.model).showLoadError(exc);
                            return;
                        }
                        return;
                    case 2:
                        if (this.model != null) {
                            ((AwemeCallback) this.model).onLoadLatestError(exc);
                            return;
                        }
                        return;
                    case 3:
                    default:
                        return;
                    case 4:
                        if (this.model != null) {
                            ((AwemeCallback) this.model).showLoadMoreError(exc);
                            return;
                        }
                        return;
                }
            }
        }
    }

    @Override
    public boolean startRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16721);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The panel is set to pendingRefresh before the base class begins the request.
        if (this.stateView != null) {
            this.stateView.setRefreshing(this.pendingRefresh);
        }
        // loading stays false when the base class declines to start, so the end handlers then pass
        // true to the panel.
        this.loading = super.startRequest(params);
        return this.loading;
    }

    @Override
    public boolean handleAwemeRemoved(Object item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16720);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!(item instanceof Aweme)) {
            return super.handleAwemeRemoved(item);
        } else {
            // Returns false when no model is attached or no held feed had that video.
            if (this.request == null || !((FollowFeedModel) this.request).removeAweme((Aweme) item)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Clears pendingFlag once, resets clearOnLoad on the model and posts EmptyEventP. It assumes
     * request is non-null while the flag is set.
     */
    public final void dispatchPendingEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16722).isSupported && this.pendingFlag) {
            this.pendingFlag = false;
            ((FollowFeedModel) this.request).clearOnLoad = false;
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyEventP());
        }
    }
}
