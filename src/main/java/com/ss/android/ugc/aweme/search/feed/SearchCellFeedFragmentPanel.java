/*
 * Shows search results as a three-column grid of cells and handles load callbacks. Refresh results
 * go to the adapter through setItems or updateItems, load-more results are appended, and failures
 * update the status view, the adapter's load-more state or a toast. onViewCreated must run first,
 * because it builds the adapter, layout manager, PageController and RefreshController that most
 * callbacks use, and those callbacks return early when isHostReady is false. The loadingMore flag,
 * set by setLoadingMore, suppresses toasts, spinners and jumps to the top while a page is
 * appended. EventBus events remove or locate cells, and bindEnabled links onStop, onResume and
 * reportCellShow so that visible cells are reported again after a stop.
 */
package com.ss.android.ugc.aweme.search.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.adapter.TimeLineViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager;

import app.net.ToastUtils;
import app.analytics.event2.EventHelper;
import app.shared.android.common.aweme.feed.callback.AwemeCallback;
import app.shared.android.common.aweme.feed.callback.CellShowListener;
import app.shared.android.common.aweme.feed.scroll.FeedScrollListener;
import app.shared.android.common.aweme.feed.scroll.PageController;
import app.carplay.dialog.CarplayPlaybackControl;
import app.feed.listener.AwemeItemListener;
import app.shared.android.common.aweme.list.scroll.ScrollTracker;
import app.feed.refresh.SwipeRefreshBridge;
import app.shared.android.common.aweme.search.adapter.SearchCellAdapter;
import app.player.prestart.AwemeManager;
import app.feed.coldboot.DetailPanelCallback;
import app.feed.event.PayloadHolder;
import app.feed.holder2.BaseFeedStatsHolder;
import app.feed.listener2.LoadMoreCallback;
import app.feed.listener2.StateListener;
import app.feed.ad.panel.BaseVisibilityFragment;
import app.shared.android.common.aweme.view.decoration.SpacedItemBase;
import app.shared.android.common.aweme.view.refresh.swipe.layout.support.api.RefreshController;
import app.launch.RecyclerViewBinder;

import foundation.collection.AdUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives list results as an AwemeCallback and cell impressions as a CellShowListener. The
 * constructor arguments are used later: tabType and cellType by getAdapter and reportCellShow, and
 * the other two by getAdapter and onViewCreated.
 */
public class SearchCellFeedFragmentPanel extends BaseVisibilityFragment implements AwemeCallback<Aweme>,
        FeedScrollListener<BaseFeedStatsHolder>, CellShowListener, DetailPanelCallback {

    /**
     * Shared by every PatchProxy.proxy call in this class, including the one in the Runnable
     * posted by scrollListTo. When a call reports isSupported, the method returns at once without
     * running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public WrapGridLayoutManager gridLayoutManager;
    public RefreshController refreshController;
    public PageController pageController;
    public SearchCellAdapter adapter;
    /**
     * Starts true, so an onResume before any onStop does not re-report cells. onStop clears it,
     * rebindVisibleViews runs only while it is false, and reportCellShow sets it again.
     */
    public boolean bindEnabled  = true;
    public String tabType;
    public AwemeItemListener searchContext;
    public LoadMoreCallback viewDecorator;
    public int cellType;
    /**
     * Set through setLoadingMore. While it is true, onLoadMoreData neither shows the no-more toast
     * nor scrolls to the top, onRefreshFailedWithToast shows no toast, and showRefreshing keeps
     * the pull spinner hidden.
     */
    public boolean loadingMore;
    /**
     * Notified only from onRefreshSuccess, after the new items are set. When it is null, nothing
     * is notified.
     */
    public StateListener loadingListener;

    /**
     * Filled by SearchCellFeedFragmentPanel_ViewBinding and set back to null by its unbind.
     */
    @BindView(4097) public DmtStatusView mStatusView;
    @BindView(3936) public SwipeRefreshLayout mRefreshLayout;
    @BindView(3792) public RecyclerView mListView;

    /**
     * Only stores its arguments. No view work happens until onViewCreated.
     */
    public SearchCellFeedFragmentPanel(String tabType, AwemeItemListener searchContext, LoadMoreCallback decorator, int cellType) {
        this.tabType = tabType;
        this.searchContext = searchContext;
        this.viewDecorator = decorator;
        this.cellType = cellType;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        if (PatchProxy.proxy(new Object[]{view, savedInstance}, this, changeQuickRedirect, false, 19941).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstance);
        // getAdapter reuses an existing adapter, so a view created a second time keeps the same
        // adapter and its items.
        adapter = getAdapter();
        // Uses three columns. The decoration below is also given 3, together with 1dp converted to
        // pixels for the current activity.
        gridLayoutManager = new WrapGridLayoutManager(activity, 3, 1, false);
        mListView.setLayoutManager(gridLayoutManager);
        mListView.addItemDecoration(new SpacedItemBase(3, (int) ToastUtils.dip2Px(activity, 1.0f), false));
        mListView.setAdapter(adapter);
        ScrollTracker scrollTracker = new ScrollTracker();
        mListView.addOnScrollListener(scrollTracker);
        // The adapter and scroll listener are attached before mListView is replaced by the wrapped
        // view. The PageController below is built on the wrapped view and shares the same
        // ScrollTracker.
        mListView = RecyclerViewBinder.wrap(mListView, viewDecorator);
        pageController = new PageController(mListView, scrollTracker);
        refreshController = new SwipeRefreshBridge(mRefreshLayout);
    }

    /**
     * Returns the existing adapter when there is one. Otherwise it builds a new one from the
     * constructor values, passing this panel in two argument slots. The new instance is not stored
     * here; onViewCreated stores it.
     */
    public SearchCellAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19933);
        if (result.isSupported) {
            return (SearchCellAdapter) result.result;
        }
        if (adapter != null) return adapter;
        return new SearchCellAdapter(this, tabType, searchContext, this, cellType);
    }

    @Override
    public void onLoadMoreData(List<Aweme> data, boolean success) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19924).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        if (!success && !loadingMore) {
            // The null check runs before the cast, and activity must be a CarplayPlaybackControl
            // or the cast throws ClassCastException.
            if (userVisible && activity != null && ((CarplayPlaybackControl) activity).isPlaying()) {
                ToastUtils.showToast(activity, R.string.cur_no_more);
                scrollListTo(0);
            }
        } else {
            adapter.appendItems(data);
            // Only an append outside load-more, on a visible host, scrolls to the top and updates
            // PageController.
            if (!loadingMore && isHostVisible()) {
                scrollListTo(0);
                updateLoadingState(true);
            }
        }
        refreshController.setRefreshing(false);
    }

    @Override
    public void onRefreshError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19919).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        refreshController.setRefreshing(false);
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.d();
    }

    @Override
    public void onRefreshData(List<Aweme> data, boolean clear) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19932).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        refreshController.setRefreshing(false);
        updateEmptyView(clear);
        adapter.updateItems(data);
        updateLoadingState(true);
    }

    @Override
    public void showEmptyIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19918).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        if (adapter.getItemCount() == 0) {
            refreshController.setRefreshing(false);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.f();
        }
    }

    /**
     * When clear is true, the adapter's load-more state is reset through resetLoadMore. When it is
     * false, the state is switched by showLoadMoreEmpty.
     */
    public void updateEmptyView(boolean clear) {
        if (PatchProxy.proxy(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19939).isSupported) {
            return;
        }
        if (clear) {
            adapter.resetLoadMore();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }

    /**
     * Reports every visible cell of view type 0 through reportCellShow, and does nothing unless
     * onStop has cleared bindEnabled. The first reported cell sets bindEnabled again, so cells are
     * re-reported once per stop and resume. If no type-0 cell is visible, the flag stays false.
     */
    public final void rebindVisibleViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19936).isSupported) {
            return;
        }
        if (adapter == null || bindEnabled || mListView == null) {
            return;
        }

        int n = mListView.getChildCount();
        for (int i = 0; i < n; ++i) {
            View itemView = mListView.getChildAt(i);
            RecyclerView.ViewHolder holder = mListView.getChildViewHolder(itemView);
            // Holders of other view types are skipped, so only type-0 holders reach the
            // BaseFeedStatsHolder cast.
            if (holder.getItemViewType() != 0) {
                continue;
            }

            reportCellShow((BaseFeedStatsHolder) holder);
        }
    }

    @Override
    public void reportCellShow(BaseFeedStatsHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 19922).isSupported) {
            return;
        }

        if (holder == null || !isHostReady()) {
            return;
        }
        bindEnabled = true;
        JSONObject jsonObject = AwemeManager.getInstance().buildLogExtras(holder.item, cellType);
        // For any tab other than the two checked below, the station keeps this initial value and
        // no style is added.
        String station = "";
        try {
            jsonObject.put("display", "dual");
            if (TextUtils.equals(tabType, "homepage_hot")) {
                station = "homepage_hot";
                jsonObject.put("style", "text");
            } else if (TextUtils.equals(tabType, "homepage_follow")) {
                station = "homepage_follow";
                jsonObject.put("style", "text");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The holder must also be a TimeLineViewHolder, or this cast throws ClassCastException.
        EventHelper.sendEvent(activity, "show", station, ((TimeLineViewHolder) holder).getAid(), 0L, jsonObject);
    }

    @Override
    public void onRefreshFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19921).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        refreshController.setRefreshing(false);
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.c();
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19943).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        adapter.showLoadMoreError();
    }

    @Override
    public void onRefreshSuccess(List<Aweme> data, boolean clear) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19927).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        trackLoadSuccess();
        mStatusView.a();
        mStatusView.setVisibility(View.GONE);
        refreshController.setRefreshing(false);
        adapter.setItems(data);
        updateEmptyView(clear);
        if (loadingListener != null) {
            loadingListener.onDataLoaded();
        }
        updateLoadingState(true);
    }

    @Override
    public void onDataLoaded(List list, int total) {
    }

    /**
     * Passes the adapter's current item list to AwemeManager.clearCache. onRefreshSuccess calls it
     * before the list is replaced.
     */
    void trackLoadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19928).isSupported) {
            return;
        }
        List<Aweme> lastData = adapter.items;
        AwemeManager.getInstance().clearCache(lastData);
    }

    @Override
    public void onAdapterRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19925).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        adapter.showLoadMoreLoading();
    }

    @Override
    public void onRefreshFailedWithToast(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19944).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        refreshController.setRefreshing(false);
        if (!loadingMore) {
            ToastUtils.showToast(activity, R.string.load_failed);
        }
    }

    @Override
    public void onItemRemoved(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19950).isSupported) {
            return;
        }
        if (isHostReady()) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PayloadHolder payloadHolder) {
        if (PatchProxy.proxy(new Object[]{payloadHolder}, this, changeQuickRedirect, false, 19937).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        int type = payloadHolder.type;
        if (type == 22) {
            adapter.notifyDataSetChanged();
            // After the refresh, an empty adapter gets the same empty presentation as the removal
            // branch below.
            if (adapter.getItemCount() == 0) {
                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.c();
                adapter.showLoadMoreEmpty();
            }
        } else if (type == 13) {
            // Only walks the visible cell holders; nothing is done with them.
            int n = mListView.getChildCount();
            for (int i = 0; i < n; ++i) {
                View v = mListView.getChildAt(i);
                RecyclerView.ViewHolder vh = mListView.getChildViewHolder(v);
                if (vh.getItemViewType() != 0) continue;

                BaseFeedStatsHolder statsHolder = (BaseFeedStatsHolder) vh;
            }
        } else if (type == 2) {
            // The payload must be a String for this type, or the cast throws. A null or empty id
            // returns without any change.
            String userId = (String) payloadHolder.payload;
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            int pos = adapter.findPosition(userId);
            // A negative position means the id was not found. The items list is also checked, so
            // remove never runs on an empty list.
            if (pos < 0 || AdUtils.isEmpty(adapter.items)) {
                return;
            }
            // The item is removed from the list before notifyItemRemoved, so the adapter's count
            // already matches when the change is dispatched.
            adapter.items.remove(pos);
            adapter.notifyItemRemoved(pos);
            if (adapter.getItemCount() == 0) {
                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.c();
                adapter.showLoadMoreEmpty();
            }
        } else if (type == 21) {
            // A null Aweme returns at once. A position of -1 means the aid is not in the list, and
            // then no scroll happens. Otherwise the cell is placed at the top edge with offset 0.
            Aweme aweme = (Aweme) payloadHolder.payload;
            if (aweme == null) {
                return;
            }
            int position = adapter.findPosition(aweme.getAid());
            if (position != -1) {
                gridLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19917).isSupported) {
            return;
        }
        if (!userVisible) {
            return;
        }
        bindEnabled = false;
        pauseLoading();
    }

    @Override
    public int getEventMode() {
        return 1;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final FollowStatus followStatus) {
        if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 19934).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        if (adapter != null) {
            adapter.updateFollowStatus(followStatus);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19947).isSupported) {
            return;
        }
        if (!((CarplayPlaybackControl) activity).isPlaying() || !userVisible) {
            return;
        }
        rebindVisibleViews();
        updateLoadingState(true);
    }

    /**
     * The null check covers calls made before onViewCreated created pageController. Every caller
     * in this class passes true, and updateState always receives false as its first argument.
     */
    public final void updateLoadingState(boolean e) {
        if (PatchProxy.proxy(new Object[]{new Byte(e ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19938).isSupported) {
            return;
        }
        if (pageController == null) return;
        pageController.updateState(false, e);
    }

    /**
     * Uses the same null guard as updateLoadingState. It is called from onStop.
     */
    public void pauseLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19920).isSupported) {
            return;
        }
        if (pageController == null) return;
        pageController.pause();
    }

    /**
     * Posted to the list view, so the scroll runs later on the UI thread, after the current
     * callback (for example the append in onLoadMoreData) has returned.
     */
    public final void scrollListTo(final int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19948).isSupported) {
            return;
        }
        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19916).isSupported) {
                    return;
                }
                mListView.scrollToPosition(position);
            }
        });
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void showRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19945).isSupported) {
            return;
        }
        if (!isHostReady()) return;

        if (!loadingMore) {
            refreshController.setRefreshing(true);
        }
    }
}
