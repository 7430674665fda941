/*
 * Drives a paged video detail screen: it fills a ViewPager2 feed adapter from list and
 * single-video loaders, posts comments through a CommentPresenter, and pages forward or asks for
 * more when playback ends. The loader callbacks check isHostReady before touching views and share
 * the isLoadingMore flag, which decides whether a data update also moves the pager. bindViews must
 * run first, since it creates the presenter and registers the page callback that unregisterEvents
 * later removes. resume/pause and onStart/onStop attach and detach player observers in pairs, and
 * onStart/onStop also set and clear a bit in AutoPlayManager.state. Most methods first offer the
 * call to PatchProxy and return early when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.detail.panel;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment.DetailFragmentListener;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.MainTabPreferences;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

import app.net.ToastUtils;
import app.analytics.event2.EventHelper;
import app.shell.core.module.base.analytics.callback.AwemeCallback;
import app.carplay.dialog.AutoPlayManager;
import app.feed.refresh.AwemeCardData;
import app.comment.event.CommentEvent;
import app.shell.core.module.base.comment.event.CommentSuccessEvent;
import app.comment.model.CommentItem;
import app.shell.core.module.base.comment.presenter.CommentPresenter;
import app.shell.core.module.base.comment.presenter.DataLoadCallback;
import app.util2.AppContextHolder;
import app.api.exception.server.ApiException;
import app.prefs.proxy.PrefProxy;
import app.detail.fragment.DetailAuthorTask;
import feed.detail.loader.AwemeDetailView;
import feed.detail.loader.AwemeListView;
import app.task.error.ErrorCodeChecker;
import app.player.prestart.AwemeManager;
import app.player.prestart.AwemeVisibility;
import app.feed.holder2.BaseFeedViewHolder;
import app.feed.holder2.DetailFeedAdapter;
import app.feed.holder2.FeedAdapter;
import app.feed.holder2.FeedCallback;
import app.feed.coldboot.DetailPanelCallback;
import app.feed.event.PayloadHolder;
import app.feed.listener2.FeedGuard;
import app.feed.listener2.FeedHandle;
import app.feed.ad.panel.VideoControlPanel;
import app.flow.reducer.PlaybackStateObserver;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEvent;
import statemachine.StateMachine;
import app.player.prestart.PanelEventType;
import app.theme.appearance.flavor.FlavorChecker;
import app.theme.appearance.log.JsonBuilder;
import app.shell.core.module.base.util.report.error.ErrorReporter;
import d.s.a.executor.MainExecutor;

import common.util.AdUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the single-video loader (showAweme) and the list loader (first load,
 * refresh, load more). It is also the comment presenter's listener and the detail panel callback.
 */
public class DetailFragmentPanel extends VideoControlPanel
        implements AwemeDetailView, AwemeListView, AwemeCallback<Aweme>, DataLoadCallback,
        DetailPanelCallback {

    /**
     * Passed to every PatchProxy.proxy call made by this class; each anonymous inner class below
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Id of the video the page was opened on. The first load and showAwemeList compare item aids
     * against it to pick the start page, and comment counts and events are keyed by it.
     */
    public String awemeId;

    /**
     * Null until bindViews creates it, so a type 11 event in handleEvent needs bindViews to have
     * run.
     */
    public CommentPresenter commentPresenter;

    @BindView(R.id.video_seek_bar)
    public VideoSeekBarWidget mVideoSeekBarWidget;

    /**
     * showWidgets casts detailListener to DetailFragmentListener and returns early while it is
     * null.
     */
    public FeedCallback detailAdapterHelper;
    public FeedHandle detailListener;

    /**
     * True while a load-more request is pending; hosts set it through setLoadingMore. The success
     * and error callbacks clear it. While it is true, startRefresh does nothing, hideLoadMore
     * keeps the footer, and onRefreshSuccess replaces data without jumping to page 0.
     */
    public boolean isLoadingMore;

    @BindView(R.id.layout)
    public View mLayout;

    /**
     * May be null; goNextOrLoadMore and onRefreshEnd call isGuardActive on it only when the
     * adapter says more pages exist.
     */
    public FeedGuard loadMoreListener;
    /**
     * Registered on mViewPager in bindViews and removed in unregisterEvents, so it only lives
     * between those two calls.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrollStateChanged(int i) {
            if (PatchProxy.proxy(new Object[] { Integer.valueOf(i) }, this, changeQuickRedirect, false,
                    14830).isSupported) {
                return;
            }
            // The seek bar widget is a LinearLayout; it is null until views are bound, so the
            // callback does nothing before then.
            LinearLayout linearLayout = mVideoSeekBarWidget;
            if (linearLayout == null) {
                return;
            }
            // ViewPager2 state 1 is dragging and 0 is idle. The seek bar hides while the user
            // drags and comes back once paging settles; state 2 (settling) leaves it as it is.
            if (i == 1) {
                linearLayout.setVisibility(View.GONE);
            } else if (i == 0) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int i) {
            if (PatchProxy.proxy(new Object[] { Integer.valueOf(i) }, this, changeQuickRedirect, false,
                    14831).isSupported) {
                return;
            }
            // A PanelEventType with code 10 is handed to m.b.a.c.b().g on every page selection,
            // before the last-page check.
            PanelEventType panelEvent = new PanelEventType(10);
            m.b.a.c.b().g(panelEvent);
            // Selecting the final page, such as index 4 of 5 items, tells AutoPlayManager the list
            // has no more. unregisterEvents calls onExitListHasMore to undo this.
            if (i == adapter.getItemCount() - 1) {
                AutoPlayManager.onEnterListNoMore();
            }
        }
    };
    /**
     * Kept in a final field so pause removes the very object that resume added; writing
     * this::onPlayerEvent at each call would create a new object every time.
     */
    public final PlaybackStateObserver eventListener = this::onPlayerEvent;


    public DetailFragmentPanel() {
        super("", 0);
    }

    @Override
    public void bindViews(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { view, bundle }, this, changeQuickRedirect, false, 14866)
                .isSupported) {
            return;
        }
        super.bindViews(view, bundle);
        MainTabPreferences mainTabPreferences = PrefProxy.create(activity, MainTabPreferences.class);
        // A second patch check guards this block. When offline, a toast is shown and refreshView
        // is left unassigned here; only when online is it pointed at mRefreshLayout.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14839).isSupported) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.show(activity, R.string.network_unavailable);
            } else {
                refreshView = mRefreshLayout;
            }
        }
        commentPresenter = new CommentPresenter();
        commentPresenter.listener = this;
        // Pairs with the unregisterOnPageChangeCallback call in unregisterEvents.
        mViewPager.registerOnPageChangeCallback(pageChangeListener);
    }


    @Override
    public void onCommentFailed(Exception exception) {
        if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 14849)
                .isSupported) {
            return;
        }
        // Skips all work once the host is gone or the activity is null, because the tip below
        // needs the activity.
        if (!isHostReady() || activity == null) {
            return;
        }
        // Errors that ErrorCodeChecker flags take the first branch, which shows no tip; all other
        // failures get the comment_failed tip.
        if (ErrorCodeChecker.isTargetError(exception)) {
            getHostFragmentManager();
            ApiException apiException = (ApiException) exception;
        } else {
            ErrorReporter.reportWithTip(activity, exception, R.string.comment_failed);
        }
    }

    /**
     * z true means the refresh brought data to show. Data is then replaced even if z is false, as
     * long as a load-more is pending. Otherwise, when the page is visible, a "no more" toast is
     * shown and the pager goes back to page 0.
     */
    @Override
    public void onRefreshSuccess(List list, boolean z) {
        if (PatchProxy.proxy(new Object[] { list, new Byte(z ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
                false, 14850).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        refreshView.setRefreshing(false);
        if (z || isLoadingMore) {
            // Computed before setData because it compares the new list with the old item count.
            // Example: loading more with 10 items shown and 15 returned gives true; 10 returned,
            // or an empty list, gives false.
            isResumed = isLoadingMore && !AdUtils.isEmpty(list) && adapter.getItemCount() != list.size();
            adapter.setData(list);
            if (!isLoadingMore) {
                // A plain refresh jumps to page 0 after the current call returns. position and
                // pendingRefresh are set first so the pager's selection handling sees a refresh.
                mViewPager.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14836)
                                .isSupported) {
                            return;
                        }
                        // The runnable can run after the views are torn down, so the pager is
                        // checked again.
                        if (mViewPager != null) {
                            position = 0;
                            pendingRefresh = true;
                            mViewPager.setCurrentItem(0, false);
                        }
                    }
                });
            }
        } else if (userVisible) {
            ToastUtils.show(activity, R.string.cur_no_more);
            // From page 2 or later the jump is instant, to avoid scrolling through many pages;
            // from page 1 it is a smooth one-page scroll.
            if (mViewPager.getCurrentItem() > 1) {
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItem(0, true);
            }
        }
        // Reached on every host-ready path that is not patched, so the pending load-more flag
        // never outlives a refresh result.
        isLoadingMore = false;
    }

    @Override
    public void onCommentPublished(CommentItem commentItem) {
        if (PatchProxy.proxy(new Object[] { commentItem }, this, changeQuickRedirect, false, 14860)
                .isSupported) {
            return;
        }
        if (!isHostReady() || activity == null) {
            return;
        }
        ToastUtils.show(activity, R.string.comment_success);
        // The count is bumped for awemeId, the id the page was opened on, and then two events
        // carry the new comment and that id.
        AwemeManager.getInstance().incrementCommentCount(awemeId);
        m.b.a.c.b().g(new CommentSuccessEvent(commentItem));
        m.b.a.c.b().g(new CommentEvent(3, awemeId));
    }

    @Override
    public void onRefreshFailed(Exception exception) {
        if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 14845)
                .isSupported) {
            return;
        }
        // Has no isHostReady guard and uses mRefreshLayout directly. It reports with the
        // application context, so it does not need the activity.
        mRefreshLayout.setRefreshing(false);
        ErrorReporter.report(AppContextHolder.getApplicationContext(), exception);
    }


    @Override
    public boolean toggleWidgets() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                14878);
        // A patch result is unboxed as the return value; otherwise the inherited toggle decides.
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.toggleWidgets();
    }

    @Override
    public void showError(Exception exception) {
        if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 14848)
                .isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // Shows a load_failed tip and hides the status view rather than showing an error state, so
        // whatever content is already shown stays visible.
        ErrorReporter.reportWithTip(activity, exception, R.string.load_failed);
        mStatusView.setVisibility(View.GONE);
    }

    /**
     * A single video's load failed: shown as a list's failure is.
     */
    @Override
    public void showError2(Exception exception) {
        showError(exception);
    }

    @Override
    public void onPageScrolled(int i) {
        if (PatchProxy.proxy(new Object[] { Integer.valueOf(i) }, this, changeQuickRedirect, false, 14879)
                .isSupported) {
            return;
        }
        // i is an adapter position. Each attached pager child whose holder shows the very same
        // Aweme object (compared by ==) as the adapter's item at i switches to its loading state.
        int childCount = mViewPager.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            BaseFeedViewHolder baseFeedViewHolderForChild = getHolderForChild(i2);
            if (baseFeedViewHolderForChild != null && baseFeedViewHolderForChild.getAweme() == adapter.getAwemeAt(i)) {
                baseFeedViewHolderForChild.showLoading();
            }
        }
    }

    @Override
    public void showWidgets(Aweme aweme) {
        if (PatchProxy.proxy(new Object[] { aweme }, this, changeQuickRedirect, false, 14865)
                .isSupported) {
            return;
        }
        // The inherited widgets are shown even when detailListener is null; only the
        // detail-fragment sync below depends on it.
        super.showWidgets(aweme);
        if (detailListener == null) {
            return;
        }
        if (aweme != null && aweme.isRawAd()) {
            // Raw ads log an "ad_show" event that carries the request_id from buildEventParams,
            // with the ad's aid as the extra value.
            EventHelper.onEvent(MobClick.obtain().setEventName("ad_show").setJsonObject(JsonBuilder.newBuilder().put("request_id", buildEventParams().optString("request_id")).build()).setExtValueString(aweme.getAid()));
        }
        DetailFragmentListener detailFragmentListener = (DetailFragmentListener) detailListener;
        Aweme currentAweme = getCurrentAweme();
        if (detailFragmentListener == null) {
            throw null;
        } else if (!PatchProxy.proxy(new Object[] { currentAweme, new Byte((byte) 0) }, detailFragmentListener,
                DetailFragmentListener.changeQuickRedirect, false, 14912).isSupported) {
            // Videos without an author leave the fragment's currentAweme and profile swipe
            // untouched.
            if (currentAweme == null || currentAweme.getAuthor() == null) {
                return;
            }
            detailFragmentListener.detailFragment.currentAweme = currentAweme;
            // Swiping to the profile is turned off for authors marked isAdFake and turned back on
            // for every other author.
            if (currentAweme.getAuthor().isAdFake()) {
                detailFragmentListener.detailFragment.mSlideSwitchLayout.setCanScrollToProfile(false);
            } else {
                detailFragmentListener.detailFragment.mSlideSwitchLayout.setCanScrollToProfile(true);
            }
            String uid = currentAweme.getAuthor().getUid();
            // Runs only when the author differs from the last one stored in extraTag, so two
            // videos in a row by one author schedule DetailAuthorTask only once. The tracker label
            // and aweme are updated before the task is posted with a delay of 300.
            if (!TextUtils.equals(detailFragmentListener.detailFragment.extraTag, uid)) {
                DetailFragment detailFragment = detailFragmentListener.detailFragment;
                AwemeCardData awemeCardData = detailFragment.eventTracker;
                if (awemeCardData == null) {
                    throw null;
                }
                detailFragment.extraTag = uid;
                awemeCardData.label = uid;
                awemeCardData.aweme = currentAweme;
                if (detailFragmentListener.detailFragment.currentAweme.isRawAd() && detailFragmentListener.detailFragment.currentAweme.getAuthor() != null) {
                    detailFragmentListener.detailFragment.currentAweme.getAuthor().getNickname();
                }
                MainExecutor.postDelayed(new DetailAuthorTask(detailFragmentListener), 300);
            }
            // The visibility checks run in order: friends-only and not the viewer's own video,
            // then private, not own and not a mutual friend, then deleted. The first that matches
            // shows its toast and returns.
            if (currentAweme.getStatus() != null) {
                if (AwemeVisibility.isFriendsOnly(currentAweme) && !detailFragmentListener.detailFragment.isAuthorCurrentUser(currentAweme)) {
                    ToastUtils.show(detailFragmentListener.detailFragment.getContext(), R.string.privite_vido_hint);
                    return;
                }
                if (!detailFragmentListener.detailFragment.isAuthorCurrentUser(currentAweme) && AwemeVisibility.isPrivate(currentAweme) && !AwemeVisibility.isMutualFriend(currentAweme)) {
                    ToastUtils.show(detailFragmentListener.detailFragment.getContext(), R.string.friend_visible_opus_hint);
                    return;
                }
                if (currentAweme.getStatus().isDelete()) {
                    ToastUtils.show(detailFragmentListener.detailFragment.getContext(), R.string.video_deleted);
                    return;
                }
            }
            // Reached only when the status is null or none of the three checks matched.
            DetailFragment.showHotSpotDetailInfo(detailFragmentListener.detailFragment, currentAweme);
        }
    }

    public Aweme getCurrentAweme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                14863);
        if (result.isSupported) {
            return (Aweme) result.result;
        }
        // Prefers the video bound to the current holder. It falls back to the adapter item at the
        // pager's index when no holder is bound, and returns null if the adapter or pager is
        // missing.
        BaseFeedViewHolder currentFeedHolder = getCurrentFeedHolder();
        if (currentFeedHolder != null) {
            return currentFeedHolder.getAweme();
        }
        FeedAdapter adapter2 = adapter;
        if (adapter2 == null || mViewPager == null) {
            return null;
        }
        return adapter2.getAwemeAt(mViewPager.getCurrentItem());
    }

    public final PlaybackStateObserver getSeekBarListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                14840);
        if (result.isSupported) {
            return (PlaybackStateObserver) result.result;
        }
        // onStart adds and onStop removes the observer this returns, so the seek bar widget must
        // be bound before either runs.
        return mVideoSeekBarWidget.obtainLifecycleObserver();
    }


    @Override
    public void handleEvent(PayloadHolder payloadHolder) {
        if (PatchProxy.proxy(new Object[] { payloadHolder }, this, changeQuickRedirect, false, 14859)
                .isSupported) {
            return;
        }
        int i = payloadHolder.type;
        // Type 10 presses back on the activity. Type 11 sends the payload as a comment when
        // online. Every other type goes to the inherited handler.
        if (i != 10) {
            if (i != 11) {
                super.handleEvent(payloadHolder);
                return;
            } else if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.show(activity, R.string.network_unavailable);
                return;
            } else {
                BaseFeedViewHolder currentFeedHolder = getCurrentFeedHolder();
                String str2 = (String) payloadHolder.payload;
                // The comment goes to the aid of the video currently on screen, but the analytics
                // event below is logged with awemeId. Nothing is sent when no holder or video is
                // bound.
                if (!(currentFeedHolder == null || currentFeedHolder.getAweme() == null)) {
                    commentPresenter.sendComment(currentFeedHolder.getAweme().getAid(), str2, null);
                    EventHelper.logEventWithId(activity, "comment", enterFrom, awemeId, 0L);
                    return;
                }
                return;
            }
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void onPlayerEvent(StateMachine.Transition playerEventWrapperData) {
        if (PatchProxy.proxy(new Object[] { playerEventWrapperData }, this, changeQuickRedirect, false, 14856)
                .isSupported) {
            return;
        }
        // Player events are ignored while the panel is not visible to the user, so a hidden detail
        // page never auto-advances.
        if (!userVisible) {
            return;
        }
        // A normal video finishing always advances. An ad finishing advances only when resumeState
        // is above 1. Replays switch the play reporter to loop mode.
        if (playerEventWrapperData.getEvent() instanceof PlayerEvent.PlayCompleted) {
            goNextOrLoadMore();
            return;
        }
        if ((playerEventWrapperData.getEvent() instanceof PlayerEvent.AdPlayCompleted) && resumeState > 1) {
            goNextOrLoadMore();
            return;
        }
        if ((playerEventWrapperData.getEvent() instanceof PlayerEvent.PlayAgain) || (playerEventWrapperData.getEvent() instanceof PlayerEvent.AdPlayAgain)) {
            playReporter.setLoopMode();
        }
    }

    public void goNextOrLoadMore() {
        // Does nothing unless AutoPlayManager has auto play enabled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14844).isSupported || !AutoPlayManager.isEnabled()) {
            return;
        }
        // At the last item there is no page to scroll to. If the adapter reports more pages,
        // loadMoreListener is asked; otherwise the footer shows "no more".
        if (isLastItem()) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14877).isSupported && isHostReady()) {
                if (adapter.hasHeader) {
                    FeedGuard loadMoreListener2 = loadMoreListener;
                    if (loadMoreListener2 != null) {
                        loadMoreListener2.isGuardActive();
                    }
                } else {
                    mLoadMoreLayout.showNoMore();
                }
            }
            return;
        }
        // Otherwise it smooth-scrolls one page, for example from index 2 to 3, and marks the play
        // reporter as being in auto mode.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        playReporter.setAutoMode();
    }

    @Override
    public void unregisterEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14882).isSupported) {
            return;
        }
        mViewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.unregisterEvents();
        // Clears the list-end state that onPageSelected or onLoadMoreSuccess may have put
        // AutoPlayManager in.
        AutoPlayManager.onExitListHasMore();
    }

    @Override
    public void showLoadError(Exception exception) {
        if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 14867)
                .isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // Same handling as showError: a tip, and the status view is hidden.
        ErrorReporter.reportWithTip(activity, exception, R.string.load_failed);
        mStatusView.setVisibility(View.GONE);
    }


    @Override
    public void onLoadMoreSuccess(List list, boolean z) {
        if (PatchProxy.proxy(new Object[] { list, new Byte(z ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
                false, 14857).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // An empty page ends the list without touching the adapter or the footer, and clears
        // isLoadingMore.
        if (list.isEmpty()) {
            AutoPlayManager.onEnterListNoMore();
            isLoadingMore = false;
            return;
        }
        // z says whether the server has more pages. It picks the footer and the AutoPlayManager
        // list-end state.
        if (!z) {
            AutoPlayManager.onEnterListNoMore();
            mLoadMoreLayout.showNoMore();
        } else {
            AutoPlayManager.onExitListHasMore();
            mLoadMoreLayout.showLoadMore();
        }
        // hasHeader stores z. goNextOrLoadMore and onRefreshEnd later read it to decide whether to
        // ask for more or show "no more".
        adapter.hasHeader = z;
        adapter.setData(list);
        // Read after setData, so it looks up, in the new list, the item now at the pager's current
        // index; it is -1 when that item is not found.
        int indexOf = list.indexOf(adapter.getAwemeAt(mViewPager.getCurrentItem()));
        // When the load was not a user load-more, the pager advances one page past that item.
        if (!isLoadingMore) {
            mViewPager.post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14835)
                            .isSupported) {
                        return;
                    }
                    // For example, index 3 of 10 items moves to 4; index 9 of 10 stays put; -1
                    // moves to 0.
                    if (indexOf < adapter.getItemCount() - 1 && mViewPager != null) {
                        position = indexOf + 1;
                        pendingRefresh = true;
                        mViewPager.setCurrentItem(position, true);
                    }
                }
            });
        }
        isLoadingMore = false;
    }

    @Override
    public void onRefreshEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14862).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // With no more pages the footer shows "no more". Otherwise loadMoreListener is asked only
        // when position is exactly third from the end, such as position 7 of 10 items.
        if (!adapter.hasHeader) {
            mLoadMoreLayout.showNoMore();
        } else if (position == adapter.getItemCount() - 3) {
            FeedGuard loadMoreListener2 = loadMoreListener;
            if (loadMoreListener2 != null) {
                loadMoreListener2.isGuardActive();
            }
        }
    }


    @Override
    public void onPlayerReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14846).isSupported) {
            return;
        }
    }


    @Override
    public void onFirstLoadSuccess(List list, boolean z) {
        if (PatchProxy.proxy(new Object[] { list, new Byte(z ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
                false, 14853).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // The status view switches to content and is then hidden, so the pager is what the user
        // sees.
        mStatusView.showContent();
        mStatusView.setVisibility(View.GONE);
        refreshView.setRefreshing(false);
        // Records whether more pages exist, then replaces the adapter data.
        adapter.hasHeader = z;
        adapter.setData(list);
        if (!PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect, false, 14876).isSupported) {
            // find the position of the opened aweme in the loaded list
            PatchProxyResult result = PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect, false, 14855);
            int position;
            if (result.isSupported) {
                position = (Integer) result.result;
            } else {
                position = -1;
                // Takes the first item whose aid equals awemeId; null items are skipped.
                if (!AdUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        Aweme aweme = (Aweme) list.get(i);
                        if (aweme != null && TextUtils.equals(aweme.getAid(), awemeId)) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            // When the opened video is not in the list, the pager stays where it is. A match jumps
            // there without animation.
            if (position != -1 && position < this.adapter.getItemCount()) {
                mViewPager.setCurrentItem(position, false);
            }
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14875).isSupported) {
            return;
        }
        super.resume();
        // Player events reach onPlayerEvent only between resume and pause.
        PlayerController.INSTANCE.addObservers(eventListener);
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14880).isSupported) {
            return;
        }
        super.pause();
        PlayerController.INSTANCE.removeObservers(eventListener);
    }

    @Override
    public void onLoadMoreError(Exception exception) {
        if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 14869)
                .isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // The footer shows its error state, and the pending flag is cleared so a later refresh or
        // load-more is not blocked.
        mLoadMoreLayout.showLoadMoreError();
        isLoadingMore = false;
        ErrorReporter.report(AppContextHolder.getApplicationContext(), exception);
    }

    @Override
    public void showLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14842).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // Made visible before showLoading, because other callbacks leave the status view hidden.
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showLoading();
    }


    @Override
    public void showAweme(Aweme aweme) {
        if (PatchProxy.proxy(new Object[] { aweme }, this, changeQuickRedirect, false, 14871).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        mStatusView.setVisibility(View.GONE);
        ArrayList<Aweme> arrayList = new ArrayList<>();
        // The list holds the instance that AwemeManager returns from its cache, not necessarily
        // the object passed in, so the adapter shows a single shared copy.
        Aweme cacheAweme = AwemeManager.getInstance().cacheAweme(aweme);
        arrayList.add(cacheAweme);
        adapter.setData(arrayList);
    }

    @Override
    public void hideLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14852).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // While a load-more is pending, the footer stays visible so its progress is not hidden.
        if (!isLoadingMore) {
            mLoadMoreLayout.hide();
        }
    }

    @Override
    public void onItemRemoved(int i) {
    }

    @Override
    public void onDataCleared() {
    }


    @Override
    public FeedAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                14847);
        if (result.isSupported) {
            return (FeedAdapter) result.result;
        }
        // The inherited adapter is used unless one of the three checks is true. In that case a
        // DetailFeedAdapter is built from this panel's fields, with a fixed argument of 3.
        if (!FlavorChecker.isBuxPlatform()
                && !FlavorChecker.INSTANCE.isTmall()
                && !ActivityManager.isUserAMonkey()) {
            return super.createAdapter();
        }
        Activity activity2 = activity;
        return new DetailFeedAdapter(activity2, mViewPager, LayoutInflater.from(activity2), 3, this,
                enterFrom, fragment, touchListener, getPageType(), pageType,
                enableAutoPlay, enableFooter, getPageName());
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14843).isSupported) {
            return;
        }
        super.onStart();
        // Pairs with the removal in onStop.
        PlayerController.INSTANCE.addObservers(getSeekBarListener());
        // Skipped when the page was entered from "hot_board". onStop skips clearing under the same
        // condition, so the bit set here is always cleared by the matching stop.
        if (!"hot_board".equals(enterFrom) && !PatchProxy.proxy(new Object[0], null, AutoPlayManager.changeQuickRedirect,
                true, 12581).isSupported) {
            // mark the detail page as entered in the auto play state
            synchronized (AutoPlayManager.lock) {
                AutoPlayManager.state |= 0x20;
                Logger.d("AutoPlayManager", "enter detail page, mState=" + AutoPlayManager.state);
            }
        }
    }


    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14841).isSupported) {
            return;
        }
        super.onStop();
        PlayerController.INSTANCE.removeObservers(getSeekBarListener());
        if (!"hot_board".equals(enterFrom) && !PatchProxy.proxy(new Object[0], null, AutoPlayManager.changeQuickRedirect,
                true, 12582).isSupported) {
            synchronized (AutoPlayManager.lock) {
                // Clears the same bit that onStart set, under the same lock, leaving the other
                // bits of state unchanged.
                AutoPlayManager.state &= ~0x20;
                Logger.d("AutoPlayManager", "exit detail page, mState=" + AutoPlayManager.state);
            }
        }
    }

    @Override
    public void setLoadingMore(boolean z) {
        // Hosts set this to true before asking for more; the result and error callbacks set it
        // back to false.
        isLoadingMore = z;
    }


    @Override
    public boolean isDetailMode() {
        return true;
    }

    @Override
    public void startRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14872).isSupported) {
            return;
        }
        // A refresh is not shown while a load-more is pending, so the two indicators never show
        // together.
        if (!isHostReady() || isLoadingMore) {
            return;
        }
        refreshView.setRefreshing(true);
    }

    @Override
    public void onRefreshError(Exception exception) {
        if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 14870)
                .isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        refreshView.setRefreshing(false);
        // With nothing loaded, the full-screen error state is shown. With content present, a tip
        // is shown and the content stays.
        if (adapter.getItemCount() == 0) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showError();
        } else {
            ErrorReporter.reportWithTip(AppContextHolder.getApplicationContext(), exception, R.string.load_failed);
        }
        isLoadingMore = false;
    }


    @Override
    public void onLoadStateChanged(String str) {
    }

    @Override
    public void showAwemeList(List<Aweme> list) {
        if (PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect, false, 14874).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }
        // position starts at 0, so a list without the opened video shows its first page.
        position = 0;
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
            // Each entry is swapped in place for AwemeManager's cached instance, which changes the
            // caller's list. Unlike onFirstLoadSuccess, the loop does not stop at a match, so
            // matches at 2 and 5 give position 5.
            Aweme cacheAweme = AwemeManager.getInstance().cacheAweme(list.get(i));
            list.set(i, cacheAweme);
            if (cacheAweme != null && AdUtils.isEqual(cacheAweme.getAid(), awemeId)) {
                position = i;
            }
        }
        adapter.setData(list);
        // The one-argument setCurrentItem of ViewPager2 scrolls smoothly to the chosen page.
        mViewPager.setCurrentItem(position);
    }
}
