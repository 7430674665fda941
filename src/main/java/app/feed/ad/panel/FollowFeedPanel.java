/*
 * Feed panel for the follow feed, built on FullFeedFragmentPanel. Each load, refresh and initial
 * callback first runs the parent's handling and then reports success, emptiness or the exception
 * for "fetch_follow_feed" to QrLoginMonitor. onInitialResult applies a new first page only when
 * the follow fragment's model says its items changed; otherwise it keeps the shown list and only
 * ends the refresh. Unfollow paths (payload type 29, a DisFollowEvent, a follow status of 0) set
 * follow state 0 or stop playback. Two EventBus handlers run on the main thread.
 */
package app.feed.ad.panel;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;
import com.ss.android.ugc.aweme.feed.ui.DisFollowAwemeLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.UIUtils;
import app.monitor.core.AppSettings;
import app.carplay.report.CarPlayReportEvent;
import app.carplay.report.ReportPlaceholder;
import app.feed.event.DisFollowEvent;
import app.feed.event.PayloadHolder;
import app.feed.listener2.FeedMarker;
import app.feed.holder.FeedItemHolder;
import app.feed.holder2.BaseFeedViewHolder;
import app.analytics.event2.BaseRequest;
import app.analytics.event2.RequestPresenter;
import app.feed.FollowFeedCallbackPresenter;
import app.feed.FollowFeedModel;
import app.feed.recommend.FollowFeedFragment;
import app.qrlogin.monitor.QrLoginMonitor;
import app.flow.reducer.PlayerController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFeedPanel extends FullFeedFragmentPanel {
  /**
   * Follow fragment consulted by onInitialResult; while it is null, a new initial list is never
   * passed to the parent.
   */
  public FeedMarker fragment2;
  /**
   * Items to remove from the next list given to filterList, which then empties this list, so each
   * entry is filtered out at most once.
   */
  public final List<Aweme> followedAwemes = new ArrayList<>();
  /**
   * Cleared after the first initial result that shows widgets, so widgets for a first item are
   * shown only once.
   */
  public boolean isFirstLoad = true;

  public FollowFeedPanel(String enterFrom, int enterType) {
    super(enterFrom, enterType);
  }

  @Override
  public void onLoadMoreResult(List<Aweme> data, boolean hasMore) {
    if (PatchProxy.proxy(new Object[]{data, hasMore ? (byte)1 : 0}, this, changeQuickRedirect, false, 15807).isSupported) {
      return;
    }

    // The parent handles the data before the report is sent; each result and error callback below
    // keeps this order.
    super.onLoadMoreResult(data, hasMore);
    QrLoginMonitor.INSTANCE.reportServiceResult("fetch_follow_feed", "success");
  }

  @Override
  public void onLoadMoreError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15800).isSupported) {
      return;
    }

    super.onLoadMoreError(e);
    QrLoginMonitor.INSTANCE.reportServiceException("fetch_follow_feed", "fail", e);
  }

  @Override
  public void onFollowStatusChanged(FollowStatus followStatus) {
    if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 15805).isSupported) {
      return;
    }

    super.onFollowStatusChanged(followStatus);
    // The parent always sees the change; an empty user id stops here, and a status of 0 stops
    // playback.
    if (TextUtils.isEmpty(followStatus.getUserId())) {
      return;
    }
    if (followStatus.getFollowStatus() == 0) {
      PlayerController.stopWithFlag(false);
    }
  }

  @Override
  public void handleEvent(PayloadHolder payload) {
    if (PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 15811).isSupported) {
      return;
    }

    // Type 29 sets follow state 0 for the author of the page the pager shows now, instead of
    // passing the payload to the parent; the variable holds that author's uid.
    if (payload.type == 29) {
      Logger.d("FullFeed", "to set unfollow callback");
      String aid = adapter.getAwemeAt(mViewPager.getCurrentItem()).getAuthor().getUid();
      FollowStateHelper.setFollowState(aid, 0);
    } else {
      super.handleEvent(payload);
    }
  }

  @Override
  public void onRefreshResult(List<Aweme> data, boolean hasMore) {
    if (PatchProxy.proxy(new Object[]{data, hasMore ? (byte)1 : 0}, this, changeQuickRedirect, false, 15810).isSupported) {
      return;
    }

    super.onRefreshResult(data, hasMore);
    QrLoginMonitor.INSTANCE.reportServiceResult("fetch_follow_feed", "success");
  }

  @Override
  public List<Aweme> filterList(List<Aweme> list, Aweme current) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{list, current}, this, changeQuickRedirect, false, 15802);
    if (result.isSupported) {
      return (List) result.result;
    }

    // removeAll matches by equals and changes the given list in place, and that same list is
    // returned.
    list.removeAll(this.followedAwemes);
    this.followedAwemes.clear();
    return list;
  }

  @Override
  public void onEmptyResult() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15801).isSupported) {
      return;
    }

    super.onEmptyResult();
    QrLoginMonitor.INSTANCE.reportServiceResultError("fetch_follow_feed", "fail", "data_empty");
  }

  @Override
  public void onInitialResult(List<Aweme> awemes, boolean hasMore) {
    // showList starts true and is turned off only when the follow model reports no changed items
    // or has no request.
    boolean showList = true;
    if (PatchProxy.proxy(new Object[]{awemes, hasMore ? (byte)1 : 0}, this, changeQuickRedirect, false, 15809).isSupported) {
      return;
    }

    // The first page is shown only on the first load and when the list is non-empty.
    if (this.isFirstLoad && !f.v.t.Y(awemes)) {
      // Widgets for the first item are shown only on the first load.
      this.showWidgets((Aweme)awemes.get(0));
      this.isFirstLoad = false;
    }

    if (this.fragment2 != null) {
      BaseFeedListFragment fragment = (FollowFeedFragment) this.fragment2;
      // A patch on the fragment or on its presenter can supply the decision directly; otherwise
      // the presenter's request, read as a FollowFeedModel, decides.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], fragment, FollowFeedFragment.changeQuickRedirect, false, 16309);
      if (result.isSupported) {
        showList = (Boolean) result.result;
      } else {
        RequestPresenter presenter = (FollowFeedCallbackPresenter) fragment.presenter;
        PatchProxyResult presenterResult = PatchProxy.proxy(new Object[0], presenter, FollowFeedCallbackPresenter.changeQuickRedirect,
                false, 16723);
        if (presenterResult.isSupported) {
          showList = (Boolean) presenterResult.result;
        } else {
          BaseRequest model = presenter.request;
          // A missing request counts as no change, e.g. a presenter that has made no request yet
          // keeps the current list.
          if (model == null || !((FollowFeedModel) model).itemsChanged) {
            showList = false;
          }
        }
      }
      // Changed items replace the list through the parent, and the method returns before the
      // no-change handling below.
      if (showList) {
        super.onInitialResult(awemes, hasMore);
        QrLoginMonitor.INSTANCE.reportServiceResult("fetch_follow_feed", "success");
        return;
      }
    }

    // listState 2 ends the list update; hasMore is still copied so later pages can be
    // requested.
    this.adapter.listState = 2;
    // The status view is switched to content and then hidden (8 is View.GONE), and the refresh
    // spinner is stopped, leaving the shown items.
    this.mStatusView.showContent();
    this.mStatusView.setVisibility(8);
    this.refreshView.setRefreshing(false);
    this.adapter.hasHeader = hasMore;
    // The no-more toast appears only when the user can see this panel.
    if (this.userVisible) {
      UIUtils.showToast(this.activity, R.string.cur_no_more);
    }

    // A result with no changes is still reported as a success.
    QrLoginMonitor.INSTANCE.reportServiceResult("fetch_follow_feed", "success");
  }

  @Override
  public void onRefreshError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15803).isSupported) {
      return;
    }

    super.onRefreshError(e);
    QrLoginMonitor.INSTANCE.reportServiceException("fetch_follow_feed", "fail", e);
  }

  @Subscribe(
          threadMode = ThreadMode.MAIN
  )
  public void onEvent(ReportPlaceholder event) {
    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15799).isSupported) {
      return;
    }

    // A CarPlayReportEvent with type 0 is posted for the current item only when the host is
    // visible, the user can see the panel, and a holder with an aweme exists.
    if (event != null) {
      if (isHostVisible() && userVisible) {
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null && holder.getAweme() != null) {
          Aweme aweme = holder.getAweme();
          EventBus.getDefault().post(new CarPlayReportEvent(aweme, 0));
        }
      }
    }
  }

  @Override
  public void onInitialError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15804).isSupported) {
      return;
    }

    super.onInitialError(e);
    QrLoginMonitor.INSTANCE.reportServiceException("fetch_follow_feed", "fail", e);
  }

  @Subscribe(
          threadMode = ThreadMode.MAIN
  )
  public void onEvent(DisFollowEvent event) {
    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15806).isSupported) {
      return;
    }

    // Only the "homepage_follow" entry reacts; panels opened from other entries ignore the event.
    if (TextUtils.equals(this.enterFrom, "homepage_follow")) {
      BaseFeedViewHolder viewHolder = this.getCurrentFeedHolder();
      if (viewHolder != null) {
        // The current holder's user-visible flag follows isClean.
        viewHolder.setUserVisible(event.isClean);
      }

      // The hasLongPressedDislike setting is set to true before either branch runs.
      AppSettings.getInstance().getHasLongPressedDislike().set(Boolean.TRUE);
      User author = this.adapter.getAwemeAt(mViewPager.getCurrentItem()).getAuthor();
      String uid = author.getUid();
      if (event.isClean) {
        // The layout reference may already be empty, which is checked; cancel options are enabled
        // when the current item's author is the logged-in user.
        DisFollowAwemeLayout layout = event.layoutRef.get();
        if (layout != null) {
          layout.setCancelDisFollowOptions(uid.equals(UserManager.inst().getCurUser().getUid()));
        }

        // A clean event then refreshes the feed.
        this.setRefreshing0();
      } else {
        // An unfollow posts a FeedItemHolder with 0 and the author and sets follow state 0 for
        // that uid, before the parent handles the dialog result with source "disfollow".
        if (event.isUnfollow) {
          EventBus.getDefault().post(new FeedItemHolder(0, author));
          FollowStateHelper.setFollowState(uid, 0);
        }

        super.onMoreDialogResult(event.isUnfollow, "disfollow");
      }

    }
  }

  /**
   * Static hook read by the PatchProxy calls in this panel.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
