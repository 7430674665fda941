/*
 * Drives a follow-feed request and delivers its outcome to two views. startRequest sets the panel
 * from pendingRefresh and records whether the base class started the request. When the model
 * finishes, onSuccess or onFailure posts any pending EmptyEventP, resets the panel and flags, and
 * then calls the same kind of callback on model and on secondaryPresenter, chosen by requestType.
 * Removing a video goes through FollowFeedModel.removeAweme, which updates the shared list and its
 * FeedItemListener callbacks.
 */
package app.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeed;

import app.feed.event.EmptyEventP;
import app.feed.coldboot.DetailPanelCallback;

import app.analytics.event2.presenter.AwemeCallback;
import app.analytics.event2.presenter.BaseFeedPresenter;

import java.util.List;

/**
 * Sends model results to two callbacks: model gets the full feed items on refresh, latest
 * and load-more, and secondaryPresenter gets only the video list.
 */
public class FollowFeedPresenter extends BaseFeedPresenter<FollowFeedModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, the next end of a request posts one EmptyEventP and clears the flag.
     */
    public boolean pendingFlag = false;
    /**
     * Optional panel; each use is null-checked.
     */
    public DetailPanelCallback stateView;
    /**
     * Optional second view; when it is null, only model is told.
     */
    public AwemeCallback secondaryPresenter;
    /**
     * Records whether the base class accepted the last startRequest; it is cleared when that
     * request ends.
     */
    public boolean loading = false;
    /**
     * Handed to the panel when a request starts, and cleared together with loading when it ends.
     */
    public boolean pendingRefresh;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16709).isSupported) {
            return;
        }
        // The pending event is posted before any view is updated.
        dispatchPendingEvent();
        if (this.stateView != null) {
            DetailPanelCallback detailPanelCallback = this.stateView;
            boolean state = true;
            // The panel state is false only while a load started by startRequest is running
            // without a pending refresh; the two flags are reset right after.
            if (this.loading && !this.pendingRefresh) {
                state = false;
            }
            detailPanelCallback.setRefreshing(state);
        }
        // Flags are cleared before the view callbacks run, so a startRequest made from a callback
        // keeps its own loading value.
        this.loading = false;
        this.pendingRefresh = false;
        if (this.request != null) {
            // Type 1 is a refresh, shown as empty when the model holds no data; 2 is latest; 4 is
            // load-more. Type 3 and unknown types notify neither view.
            switch (((FollowFeedModel) this.request).requestType) {
                case 1:
                    // isDataEmpty decides the empty state, so both views see it together.
                    if (((FollowFeedModel) this.request).isDataEmpty()) {
                        if (this.model != null) {
                            ((AwemeCallback) this.model).showLoadEmpty();
                        }
                        if (this.secondaryPresenter != null) {
                            this.secondaryPresenter.showLoadEmpty();
                        }
                        return;
                    } else {
                        if (this.model != null) {
                            ((AwemeCallback) this.model).onRefreshResult(((FollowFeedModel) this.request).getItems2(), this.request.hasMore());
                        }
                        if (this.secondaryPresenter != null) {
                            this.secondaryPresenter.onRefreshResult(((FollowFeedModel) this.request).getAwemeList(), this.request.hasMore());
                        }
                        return;
                    }
                case 2:
                    // Both views get the same flag, which is true when the latest response had at
                    // least one feed.
                    if (this.model != null) {
                        ((AwemeCallback) this.model).onLoadLatestResult(((FollowFeedModel) this.request).getItems2(), !((FollowFeedModel) this.request).empty);
                    }
                    if (this.secondaryPresenter != null) {
                        this.secondaryPresenter.onLoadLatestResult(((FollowFeedModel) this.request).getAwemeList(), !((FollowFeedModel) this.request).empty);
                    }
                    return;
                case 3:
                default:
                    return;
                case 4:
                    // Load-more reports further pages only if the held list has more and this page
                    // was not empty; hasMore true with an empty page gives false.
                    if (this.model != null) {
                        AwemeCallback awemeCallback = (AwemeCallback) this.model;
                        List<FollowFeed> items = ((FollowFeedModel) this.request).getItems2();
                        awemeCallback.onLoadMoreResult(items, this.request.hasMore() && !((FollowFeedModel) this.request).empty);
                    }
                    if (this.secondaryPresenter != null) {
                        AwemeCallback awemeCallback2 = this.secondaryPresenter;
                        List<Aweme> awemeList = ((FollowFeedModel) this.request).getAwemeList();
                        awemeCallback2.onLoadMoreResult(awemeList, this.request.hasMore() && !((FollowFeedModel) this.request).empty);
                        return;
                    }
                    return;
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 16715).isSupported) {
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
                // Errors go to both views in the same order as results, model first.
                switch (((FollowFeedModel) this.request).requestType) {
                    case 1:
                        if (this.model != null) {
                            ((AwemeCallback) this.model).showLoadError(exc);
                        }
                        if (this.secondaryPresenter != null) {
                            this.secondaryPresenter.showLoadError(exc);
                            return;
                        }
                        return;
                    case 2:
                        if (this.model != null) {
                            ((AwemeCallback) this.model).onLoadLatestError(exc);
                        }
                        if (this.secondaryPresenter != null) {
                            this.secondaryPresenter.onLoadLatestError(exc);
                            return;
                        }
                        return;
                    case 3:
                    default:
                        return;
                    case 4:
                        if (this.model != null) {
                            ((AwemeCallback) this.model).showLoadMoreError(exc);
                        }
                        if (this.secondaryPresenter != null) {
                            this.secondaryPresenter.showLoadMoreError(exc);
                            return;
                        }
                        return;
                }
            }
        }
    }

    @Override
    public boolean startRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16711);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.stateView != null) {
            // The panel is set before the base class begins. If the base declines, loading stays
            // false, and the end handlers then pass true.
            this.stateView.setRefreshing(this.pendingRefresh);
        }
        this.loading = super.startRequest(params);
        return this.loading;
    }

    @Override
    public boolean handleAwemeRemoved(Object item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16710);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!(item instanceof Aweme)) {
            return super.handleAwemeRemoved(item);
        } else {
            // False when no model is attached or no held feed had that video's aid.
            if (this.request == null || !((FollowFeedModel) this.request).removeAweme((Aweme) item)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Runs once for each time pendingFlag is set: it clears the flag, turns off clearOnLoad on the
     * model and posts EmptyEventP. It assumes request is non-null while the flag is set.
     */
    public final void dispatchPendingEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16712).isSupported && this.pendingFlag) {
            this.pendingFlag = false;
            ((FollowFeedModel) this.request).clearOnLoad = false;
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyEventP());
        }
    }
}
