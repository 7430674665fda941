/*
 * Base fragment for a feed list, typed by its presenter and panel. Subclasses supply the feed
 * type, the presenter, the panel and whether more items can load. The panel is created in the
 * constructor, but the presenter is created only in onViewCreated. So accept, isGuardActive,
 * refreshFeed and requestSafeFeedWithParam need the view to exist first. onCreateView gets the
 * root view from the CarPlayFeed service, onViewCreated builds the presenter and the status and
 * refresh views, and the refresh and retry gestures go through refreshFeed. Most methods first
 * offer the call to PatchProxy and return early when a redirect reports isSupported.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

import app.ui.error.ErrorViewConfig;
import app.ui.error.NetworkErrorFactory;
import app.net.ToastUtils;
import app.carplay.config.CarPlayFeed;
import app.feed.holder2.FeedCallback;
import app.feed.holder2.ScreenCleanListener;
import app.feed.listener2.FeedGuard;
import app.feed.listener2.UrlFilter;
import app.feed.ad.panel.VideoControlPanel;
import app.feed.recommend.FeedFragment;
import app.feed.refresh.SwipeRefreshBridge;
import app.flavor.ServiceLocator;
import app.player.prestart.AwemeManager;
import app.ui.lazyfragment.LazyFragmentPagerAdapter;
import app.analytics.event2.presenter.BaseFeedPresenter;
import app.base.widget.refresh.layout.api.view.RefreshView;

import java.util.Iterator;

/**
 * 信息流的fragment
 */

public abstract class BaseFeedListFragment
    <T extends BaseFeedPresenter, P extends FullFeedFragmentPanel> extends FeedFragment
    implements FeedCallback, UrlFilter, FeedGuard, LazyFragmentPagerAdapter.Cacheable {

  /**
   * Used by every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null until onViewCreated; onDestroy checks for that before releasing it.
   */
  public T presenter;
  @BindView(R.id.root_layout)
  public View mLayout;
  @BindView(R.id.status_view)
  public CarStatusView mStatusView;
  /**
   * Built in the constructor through the abstract createPanel, so a subclass's createPanel runs
   * before that subclass's own field initialisers.
   */
  public P panel;
  /**
   * Set in initViews as a SwipeRefreshBridge over mRefreshLayout; refreshFeed uses it to stop the
   * spinner when offline.
   */
  public RefreshView refreshController;
  @BindView(R.id.refresh_layout)
  public FeedSwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.load_more_layout)
  public LoadMoreFrameLayout mLoadMoreLayout;

  public BaseFeedListFragment() {
    super();
    panel = createPanel();
  }

  public abstract int getFeedType();

  public abstract T createPresenter();

  public abstract P createPanel();

  public abstract boolean canLoadMore();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to travel in the Object array.
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 16269).isSupported) {
      return;
    }
    // The panel hears about the visibility change before the superclass records it.
    panel.onUserVisibleChanged(isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public boolean accept(String s) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16261);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // Looks up the Aweme for s in AwemeManager and accepts it only when the presenter already
      // contains that Aweme.
      return this.presenter.containsAweme(AwemeManager.getInstance().getAweme(s));
    }
  }

  @Override
  public boolean isGuardActive() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16259);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // True only while no load is running and the subclass allows loading more; a running load
    // gives false whatever canLoadMore says.
    if (!presenter.isLoading()) {
      return canLoadMore();
    } else {
      return false;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false,
        16263).isSupported) {
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    // The presenter is made after super.onViewCreated and before initViews, so the views bound by
    // @BindView must already be in place here.
    presenter = createPresenter();
    initViews();

    // A pull to refresh calls refreshFeed(false) and ignores its result.
    mRefreshLayout.setOnRefreshListener(() -> {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16262)
          .isSupported) {
        return;
      }
      refreshFeed(false);
    });
  }

  public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16257).isSupported) {
      return;
    }
    // The empty-state config gets getFeedType() as its description argument, so each subclass sets
    // up its own empty view.
    ErrorViewConfig errorViewConfig = new ErrorViewConfig.Builder(getViewContext())
        .setDescription(getFeedType())
        .config;
    mStatusView.setBuilder(CarStatusView.Builder.with(getViewContext()).setEmptyConfig(errorViewConfig).setErrorView(
        NetworkErrorFactory.createNetworkErrorView(getViewContext(), v -> {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16266)
              .isSupported) {
            return;
          }
          // Retry from the network error view shows the network_unavailable toast when offline;
          // otherwise it asks refreshFeed to refresh.
          if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            ToastUtils.showToast(getHostActivity(), R.string.network_unavailable);
          } else {
            refreshFeed(false);
          }
        }
        )));

    // The offsets are 49 and 49 + 64 = 113 passed through ToastUtils.dp2px and truncated to int;
    // at a density of 2.0 they come to 98 and 226.
    mRefreshLayout.setIndicatorOffset(false,
        (int) ToastUtils.dp2px(getHostActivity(), 49F),
        (int) ToastUtils.dp2px(getHostActivity(), 49F + 64));

    refreshController = new SwipeRefreshBridge(mRefreshLayout);
  }

  public boolean refreshFeed(boolean isLoading) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isLoading ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 16267);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    // Returns false with no side effect while the fragment is not visible to the user.
    if (!userVisible) {
      return false;
    }

    // Offline, it shows a toast, stops the refresh spinner and returns false.
    if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
      ToastUtils.showToast(getHostActivity(), R.string.network_unavailable);
      refreshController.setRefreshing(false);
      return false;
    }
    // Otherwise the result is true only when the presenter is idle; this method starts no request
    // itself.
    return !presenter.isLoading();
  }

  @Override
  public void scrollToTop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16270).isSupported) {
      return;
    }

    //未曝光时不处理
    if (!userVisible) {
      return;
    }

    // After the superclass scroll, the panel scrolls too, load-more is hidden and pull to refresh
    // is enabled again.
    super.scrollToTop();
    panel.scrollToTop();
    setLoadMoreVisible(false);
    setRefreshEnabled(true);
  }

  @Override
  public void refreshToTop(boolean canAnimateToTop) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(canAnimateToTop ? (byte) 1 : (byte) 0)}, this,
        changeQuickRedirect, false, 16260).isSupported) {
      return;
    }
    super.refreshToTop(canAnimateToTop);
    // Resets the panel after the superclass handles the refresh; each step is skipped when the
    // matching panel-class redirect reports isSupported.
    P panel = this.panel;
    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(canAnimateToTop ? (byte) 1 : (byte) 0)}, panel,
        FullFeedFragmentPanel.changeQuickRedirect, false, 15833).isSupported) {
      boolean isSupported = PatchProxy.proxy(new Object[0], panel,
          BaseListFragmentPanel.changeQuickRedirect, false, 15726).isSupported;
      panel.clearState();
      if (!PatchProxy.proxy(new Object[0], panel, VideoControlPanel.changeQuickRedirect, false,
          15912).isSupported) {
        panel.resetPanel();
        // Every registered ScreenCleanListener gets onCleanFinish after resetPanel, in the list's
        // iteration order.
        Iterator<ScreenCleanListener> iterator = panel.panelListeners.iterator();
        while (iterator.hasNext()) {
          iterator.next().onCleanFinish();
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
        changeQuickRedirect, false, 16264);
    if (result.isSupported) {
      return (View) result.result;
    } else {
      // The root view comes from the CarPlayFeed service, built from the application's custom
      // resource named fragment_feed rather than from the inflater passed in.
      return ((CarPlayFeed) ServiceLocator.getService(CarPlayFeed.class))
          .obtainView(getViewContext(), AwemeApplication.getInstance().getCustomResource("fragment_feed"));
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16271).isSupported) {
      return;
    }
    // super.onDestroy runs before the presenter is released.
    super.onDestroy();

    // presenter is null when the view was never created.
    if (presenter != null) {
      presenter.release();
    }
  }

  public void requestSafeFeed(int count, int countType, int videoType) {
    if (PatchProxy
        .proxy(new Object[]{Integer.valueOf(count), Integer.valueOf(countType), Integer
            .valueOf(videoType)}, this, changeQuickRedirect, false, 16258).isSupported) {
      return;
    }
    // Passes a null cardId, which leads to the three-argument fetch.
    requestSafeFeedWithParam(count, countType, videoType, null);
  }

  public void requestSafeFeedWithParam(
      int count,
      int countType, int videoType, String cardId) {
    if (PatchProxy
        .proxy(new Object[]{Integer.valueOf(count), Integer.valueOf(countType), Integer
            .valueOf(videoType), cardId}, this, changeQuickRedirect, false, 16268)
        .isSupported) {
      return;
    }
    Logger.i("did_check", "register did listener");

    // Offline, the status view shows its error state and no fetch is made.
    if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
      mStatusView.showError(true);
    } else {
      Logger.i("FeedFetchModel", "didSafeFeedRequest");
      // A null or empty cardId selects the three-argument fetchFeed; any other value is passed on
      // as the fourth argument.
      if (!TextUtils.isEmpty(cardId)) {
        presenter.fetchFeed(count, countType, videoType, cardId);
      } else {
        presenter.fetchFeed(count, countType, videoType);
      }
    }
  }

}
