/*
 * Runs the full-screen vertical video feed: it wires the pager, refresh and load-more layouts and
 * seek bar, applies the loader's results (initial, refresh, load-more, latest, delete) to the
 * adapter and status view, and reacts to player state transitions. Player listeners are attached
 * in resume and detached in pause, so transitions reach the panel only between those calls, and
 * the transition handlers also return early while the feed is not user-visible. The base-class
 * counter resumeState is shared between ad logging in reportTransition and auto-advance in
 * handlePlayerTransition. The hasMore flag, set through setRefreshing, decides whether a load-more
 * result moves the pager on.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.main.MainTabPreferences;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

import common.util.AdUtils;
import app.analytics.event2.AdLogger;
import app.analytics.event2.list.AwemeCallback;
import app.carplay.dialog.AutoPlayManager;
import app.carplay.dialog.CarplayPlaybackControl;
import app.feed.ad.panel.PanelClickListener;
import app.feed.ad.panel.PanelPageChangeListener;
import app.feed.ad.panel.SeekBarTouchListener;
import app.feed.ad.panel.SwipeUpGuideRunnable;
import app.feed.ad.panel.VideoControlPanel;
import app.feed.coldboot.DetailPanelCallback;
import app.feed.event.AwemeBox;
import app.feed.event.AwemeHolder;
import app.feed.event.FeedPageEvent;
import app.feed.event.HomepageHotEvent;
import app.feed.event.PayloadHolder;
import app.feed.event.ScrollToNextEvent;
import app.feed.event.SeekBarChangeEvent;
import app.feed.holder2.BaseFeedViewHolder;
import app.feed.holder2.FeedCallback;
import app.feed.listener2.FeedGuard;
import app.feed.refresh.RefreshHelper;
import app.base.widget.refresh.layout.api.view.RefreshView;
import app.feed.refresh.SwipeRefreshBridge;
import app.feed.refresh.event.SimpleEvent;
import app.flow.reducer.PlaybackStateObserver;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEvent;
import statemachine.StateMachine;
import app.flow.reducer.TransitionListener;
import app.net.ToastUtils;
import app.prefs.proxy.PrefProxy;
import app.video.control.ClickData;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullFeedFragmentPanel extends VideoControlPanel implements AwemeCallback<Aweme>, DetailPanelCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Written only by setHasMore; while false, onLoadMoreResult advances past the current item and
     * onLoadMoreStart shows the loading footer, and onInitialResult reads it to set
     * pendingListChange.
     */
    public boolean hasMore;
    /**
     * Built over mLayout and mRefreshLayout in initListeners and reset whenever a SimpleEvent
     * arrives.
     */
    public RefreshView refreshTarget;
    /**
     * Non-null only while the guide is on screen; showSwipeUpGuide creates at most one at a time
     * and dismissSwipeUpGuide nulls it so a later start can show it again.
     */
    public SwipeUpGuideRunnable swipeUpGuide;
    /**
     * Created in bindViews and read by showSwipeUpGuide, so bindViews must run before the first
     * StartToPlay transition arrives.
     */
    public MainTabPreferences tabPreferences;

    @BindView(3585)
    public ViewGroup mLayout;

    @BindView(4316)
    public VideoSeekBarWidget mVideoSeekBarWidget;

    /**
     * Any change to the adapter's data hides the swipe-up guide, so the guide never stays over a
     * replaced list; registered in initListeners and removed in unregisterEvents.
     */
    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            // When PatchProxy reports the call as supported, the body is skipped; every method
            // here opens with the same check.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15823).isSupported) {
                return;
            }
            dismissSwipeUpGuide();
        }
    };

    /**
     * The four player listeners are built once in the constructor so that pause removes the very
     * objects resume added; evaluating the lambda again would create a different object.
     */
    public TransitionListener transitionListener;
    public final PlaybackStateObserver stateObserver;
    public final TransitionListener pauseResetListener;
    public final PlaybackStateObserver seekBarObserver;
    public boolean started;
    /**
     * Set when a first page came with a different count than the list shown while more was
     * expected.
     */
    public boolean pendingListChange;

    public FullFeedFragmentPanel(String tabName, int pageType) {
        super(tabName, pageType);
        this.transitionListener = this::reportTransition;
        this.stateObserver = this::handlePlayerTransition;
        this.pauseResetListener = FullFeedFragmentPanel::clearPauseByUser;
        // Forwards each player transition to the seek bar widget's lifecycle observer, keeping the
        // bar's progress in step with the player.
        this.seekBarObserver = transition -> {
            if (PatchProxy.proxy(new Object[]{transition}, FullFeedFragmentPanel.this, FullFeedFragmentPanel.changeQuickRedirect, false, 15871).isSupported) {
                return;
            }
            mVideoSeekBarWidget.obtainLifecycleObserver().onTransition(transition);
        };
        this.started = false;
    }

    /**
     * Static, so it touches only shared player state: a start or resume clears
     * PlayerController.pauseByUser, and every other event leaves the flag as it is.
     */
    public static void clearPauseByUser(StateMachine.Transition transition) {
        if (PatchProxy.proxy(new Object[]{transition}, null, changeQuickRedirect, true, 15850).isSupported) {
            return;
        }
        Object e = transition.getEvent();
        if ((e instanceof PlayerEvent.StartToPlay) || (e instanceof PlayerEvent.ResumePlaying)) {
            PlayerController.pauseByUser = false;
        }
    }

    @Override
    public void bindViews(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 15858).isSupported) {
            return;
        }
        // The base class binds the views used below, so it must run first; the load-more layout is
        // then reset and tied to this pager and refresh layout.
        super.bindViews(view, bundle);
        tabPreferences = PrefProxy.create(activity, MainTabPreferences.class);
        initListeners();
        mLoadMoreLayout.reset();
        mLoadMoreLayout.viewPager = mViewPager;
        mLoadMoreLayout.refreshLayout = mRefreshLayout;
        mLoadMoreLayout.setLabel("main_feed");
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15831).isSupported) {
            return;
        }

        // Taps anywhere on the root layout go to PanelClickListener, which gets this panel as its
        // target.
        mLayout.setOnClickListener(new PanelClickListener(this));

        // refreshTarget drives the pull-to-refresh reset, while refreshView wraps the same refresh
        // layout for the setRefreshing(false) calls in the result handlers.
        refreshTarget = RefreshHelper.createAndReset(mLayout, mRefreshLayout);
        refreshView = new SwipeRefreshBridge(mRefreshLayout);
        mViewPager.registerOnPageChangeCallback(new PanelPageChangeListener(this));

        // Paired with the removal in unregisterEvents; without it the guide would stay up after
        // the list changes.
        adapter.registerAdapterDataObserver(adapterObserver);

        mVideoSeekBarWidget.addSeekBarChangeListener(new SeekBarTouchListener(this));
    }

    @Override
    public VideoViewHolder getVideoHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15840);
        // Falls through to findVideoHolder unless the PatchProxy result supplies the holder.
        return result.isSupported ? (VideoViewHolder) result.result : findVideoHolder();
    }

    @Override
    public void onInitialResult(List<Aweme> list, boolean hasMore) {
        // hasMore is boxed as a Byte, 1 for true and 0 for false, before it goes to PatchProxy.
        if (PatchProxy.proxy(new Object[]{list, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15845).isSupported || !isHostReady()) {
            return;
        }

        refreshView.setRefreshing(false);
        // For example, with hasMore true, 10 items shown and a first page of 12, the flag becomes
        // true; an empty page or equal counts leave it false.
        pendingListChange = this.hasMore && !AdUtils.isEmpty(list) && this.adapter.getItemCount() != list.size();

        adapter.setData(list);
    }

    @Override
    public void onInitialError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15837).isSupported || !isHostReady()) {
            return;
        }

        refreshView.setRefreshing(false);
        // The error screen appears only when there is nothing to show; otherwise the current items
        // stay and no message is shown.
        if (adapter.getItemCount() == 0) {
            mStatusView.setVisibility(0);
            mStatusView.showError();
        }
    }

    @Override
    public void onPageScrolled(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 15868).isSupported) {
            return;
        }
        // Only a feed entered from "homepage_hot" shows loading on scroll.
        if (!isHomepageHot()) {
            return;
        }
        // The bounds check keeps getAwemeAt inside the adapter; the loop then searches the pager's
        // attached children for the holder whose aweme is the same object as the one at position.
        if (this.adapter != null && this.mViewPager != null && position >= 0 && position < this.adapter.getItemCount()) {
            int childCount = this.mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                BaseFeedViewHolder holder = getHolderForChild(i);
                if (holder != null) {
                    if (holder.getAweme() == this.adapter.getAwemeAt(position)) {
                        holder.showLoading();
                    }
                }
            }
        }
    }

    @Override
    public void showWidgets(Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 15857).isSupported) {
            return;
        }
        super.showWidgets(aweme);
        // Subscribers learn which aweme is now showing; a raw ad also logs a show event.
        EventBus.getDefault().post(new AwemeHolder(aweme));
        if (aweme != null && aweme.isRawAd()) {
            AdLogger.logAdShow(activity, aweme);
        }
    }

    public void dismissSwipeUpGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15843).isSupported) {
            return;
        }
        SwipeUpGuideRunnable guide = this.swipeUpGuide;
        if (guide != null) {
            guide.dismiss();
            this.swipeUpGuide = null;
        }
    }

    public void handlePageResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15849).isSupported) {
            return;
        }
        super.handlePageResume();
        // Posts the aweme at the current page so subscribers are in step after the resume, then
        // re-applies the host's mute flag.
        if (adapter != null && mViewPager != null) {
            EventBus.getDefault().post(new AwemeHolder(adapter.getAwemeAt(mViewPager.getCurrentItem())));
        }
        syncMuteState();
        dispatchPageResume();
    }

    @Override
    public void handleEvent(PayloadHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15853).isSupported) {
            return;
        }
        // Payloads of type 0 are dropped while the host is not playing or the panel is not
        // visible; other types always reach the base class. The activity must implement
        // CarplayPlaybackControl or the cast throws ClassCastException.
        if (holder.type == 0 && (!((CarplayPlaybackControl) activity).isPlaying() || !isHostVisible())) {
            return;
        }
        super.handleEvent(holder);
    }

    public final boolean isHomepageHot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15834);
        // Compares enterFrom with the literal "homepage_hot"; a null enterFrom gives false.
        return result.isSupported ? (Boolean) result.result : TextUtils.equals(enterFrom, "homepage_hot");
    }

    /**
     * Logs ad events for the aweme at the current pager item, only while the feed is user-visible.
     */
    public void reportTransition(StateMachine.Transition transition) {
        if (PatchProxy.proxy(new Object[]{transition}, this, changeQuickRedirect, false, 15851).isSupported || !userVisible) {
            return;
        }
        Aweme aweme = adapter.getAwemeAt(mViewPager.getCurrentItem());
        Object e = transition.getEvent();
        if (e instanceof PlayerEvent.StartToPlay) {
            AdLogger.logAdPlay(activity, aweme, resumeState);
        } else if (e instanceof PlayerEvent.ResumePlaying) {
            AdLogger.logAdPlay(activity, aweme, resumeState);
        } else if ((e instanceof PlayerEvent.PlayAgain) || (e instanceof PlayerEvent.PlayCompleted)) {
            // The pre-increment logs the new count: with resumeState at 1, the log gets 2 and the
            // field stays 2.
            AdLogger.logAdPlayOver(activity, aweme, PlayerController.INSTANCE.getPlayDuration(), ++resumeState);
        } else {
            if (e instanceof PlayerEvent.AdPlayCompleted) {
                // Only the first completions count, while resumeState is 0 or 1; after the
                // increment it is above 1, so later completions log nothing and post no AwemeBox.
                if (findVideoHolder() != null && findVideoHolder().isRawAdVideo() && resumeState <= 1) {
                    AdLogger.logAdPlayOver(activity, aweme, PlayerController.INSTANCE.getPlayDuration(), ++resumeState);
                    EventBus.getDefault().post(new AwemeBox(adapter.getAwemeAt(mViewPager.getCurrentItem())));
                }
            } else if (e instanceof PlayerEvent.AdPlayAgain) {
                // A replay of a raw ad always logs a play-over and raises the counter, but posts
                // AwemeBox only while the counter is still at most 1.
                if (findVideoHolder() != null && findVideoHolder().isRawAdVideo()) {
                    if (resumeState <= 1) {
                        EventBus.getDefault().post(new AwemeBox(adapter.getAwemeAt(mViewPager.getCurrentItem())));
                    }
                    AdLogger.logAdPlayOver(activity, aweme, PlayerController.INSTANCE.getPlayDuration(), ++resumeState);
                }
            } else if (e instanceof PlayerEvent.FirstFrameRendered) {
                AdLogger.logAdShow(activity, aweme);
            }
        }
    }

    @Override
    public void unregisterEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15870).isSupported) {
            return;
        }
        // A raw ad video that is still bound logs a play break with the seek bar's duration before
        // the panel stops listening.
        if (findVideoHolder() != null && findVideoHolder().isRawAdVideo() && findVideoHolder().currentAweme.getVideo() != null) {
            AdLogger.logAdPlayBreak(activity, getCurrentFeedHolder().getAweme(), mVideoSeekBarWidget.getMVideoDuration(), resumeState);
        }
        // The observer and guide are torn down before the base class unregisters its own events.
        this.adapter.unregisterAdapterDataObserver(adapterObserver);
        dismissSwipeUpGuide();
        super.unregisterEvents();
    }

    public void handlePlayerTransition(StateMachine.Transition transition) {
        if (PatchProxy.proxy(new Object[]{transition}, this, changeQuickRedirect, false, 15866).isSupported) {
            return;
        }
        if (!userVisible) {
            return;
        }

        Object event = transition.getEvent();
        // A finished normal video moves on at once, but an ad moves on only after reportTransition
        // has raised resumeState above 1; until then an ad completion falls through to the replay
        // branch test.
        if (event instanceof PlayerEvent.PlayCompleted) {
            goToNext();
        } else if (event instanceof PlayerEvent.StartToPlay) {
            showSwipeUpGuide();
        } else if (event instanceof PlayerEvent.AdPlayCompleted && resumeState > 1) {
            goToNext();
        } else if (transition.getEvent() instanceof PlayerEvent.PlayAgain || transition.getEvent() instanceof PlayerEvent.AdPlayAgain) {
            // A replay of either kind switches the play reporter to loop mode.
            playReporter.setLoopMode();
        }
    }

    @Override
    public void onLoadMoreResult(List<Aweme> list, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15852).isSupported) {
            return;
        }
        Logger.i("VideoPlayFlow", "onLoadMoreResult callback");
        if (!isHostReady()) {
            return;
        }
        // The adapter's header flag and the footer state both follow the new hasMore: no more
        // pages shows the no-more footer, otherwise the footer is reset.
        adapter.hasHeader = hasMore;
        if (hasMore == false) {
            mLoadMoreLayout.showNoMore();
        } else {
            mLoadMoreLayout.reset();
        }
        // The current aweme is read before setData so its index can be found in the new list;
        // indexOf gives -1 if it is absent.
        Aweme aweme = adapter.getAwemeAt(mViewPager.getCurrentItem());
        list = filterList(list, aweme);
        int index = list.indexOf(aweme);
        adapter.listState = 2;
        refreshView.setRefreshing(false);
        adapter.setData(list);
        // The move is posted so it runs after the pager has taken the new data. For example, with
        // index 4 in 10 items the pager scrolls to 5; with index -1 it scrolls to 0 when the list
        // is not empty, and nothing happens when the current item is already last.
        if (!this.hasMore) {
            mViewPager.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15830).isSupported) {
                        return;
                    }
                    if (index < adapter.getItemCount() - 1 && mViewPager != null) {
                        position = (index + 1);
                        pendingRefresh = true;
                        mViewPager.setCurrentItem(position, true);
                    }
                }
            });
        }
    }

    public void setLoadMoreListener(FeedCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15842).isSupported) {
            return;
        }
        // Has no effect before bindViews has set up mLoadMoreLayout.
        if (mLoadMoreLayout != null) {
            mLoadMoreLayout.setLoadMoreListener(listener);
        }
    }

    public final void goToNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15836).isSupported) {
            return;
        }
        // Advances only with auto play enabled; on the last item it posts a "next_feed" ClickData
        // instead of scrolling, and after a scroll it marks the play reporter as auto mode.
        if (AutoPlayManager.INSTANCE.isEnabled()) {
            if (isLastItem()) {
                ClickData clickData = new ClickData();
                clickData.setTarget("next_feed");
                EventBus.getDefault().post(clickData);
                return;
            }
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            playReporter.setAutoMode();
        }
    }

    @Override
    public void onRefreshEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15855).isSupported) {
            return;
        }
        // Acts only when position is exactly three from the end, for example position 7 in a
        // 10-item list.
        if (position - (adapter.getItemCount() - 3) == 0) {
            FeedGuard guard = this.statusHelper;
            if (guard != null) {
                guard.isGuardActive();
            }
        }
    }

    public void syncMuteState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15862).isSupported) {
            return;
        }
        // Re-applies the host's own mute flag so the player matches it after a resume; the
        // activity must implement CarplayPlaybackControl.
        CarplayPlaybackControl playerControl = (CarplayPlaybackControl) this.activity;
        if (playerControl != null) {
            playerControl.setMuted(playerControl.isMuted());
        }
    }

    @Override
    public void onGuardChanged(boolean active) {
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15867).isSupported) {
            return;
        }
        // Only a change to active touches the guard; deactivation does nothing here.
        if (active) {
            FeedGuard guard = this.statusHelper;
            if (guard != null) {
                guard.isGuardActive();
            }
        }
    }

    public final void showSwipeUpGuide() {
        // No guide is shown when shouldShowSwipeUpGuide1(false) is true, when
        // shouldShowSwipeUpGuide2(true) is false, or when a guide is already showing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15854).isSupported || tabPreferences.shouldShowSwipeUpGuide1(false)) {
            return;
        }
        if (!tabPreferences.shouldShowSwipeUpGuide2(true)) {
            return;
        }
        if (swipeUpGuide != null) {
            return;
        }

        // If the stub is no longer in the layout, findViewById returns null and no guide is
        // created.
        ViewStub stub = mLayout.findViewById(R.id.stub_iv_swipe_up);
        if (stub != null) {
            swipeUpGuide = new SwipeUpGuideRunnable(mViewPager, stub);
            swipeUpGuide.show();
        }
    }

    @Override
    public void onEmptyResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15839).isSupported || !isHostReady()) {
            return;
        }
        // Visibility 0 is View.VISIBLE; the list is emptied and the seek bar reset so nothing from
        // the old list stays on screen.
        refreshView.setRefreshing(false);
        mStatusView.setVisibility(0);
        mStatusView.showEmpty();
        adapter.setData(Collections.emptyList());
        mVideoSeekBarWidget.resetState();
    }

    @Override
    public void onAwemeDeleted(String awemeId) {
        if (PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 15856).isSupported || !isHostReady()) {
            return;
        }

        // The toast is shown before the second PatchProxy check, so a null commentPanel still
        // gives the tip but removes nothing.
        ToastUtils.showToast(activity, R.string.dislike_decrease_recommend_tip);
        if (PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 15847).isSupported || commentPanel == null) {
            return;
        }
        // listState is 1 while the item is being removed and goes back to 2 once the holder is
        // rebound.
        adapter.listState = 1;
        // 停止播放
        Logger.i("VideoPlayFlow", "deleteAweme, release play");
        // The player is stopped before the item leaves the list so it does not keep playing
        // removed content.
        PlayerController.INSTANCE.stop(true, "", awemeId);
        // Position and count are read before commentPanel.accept so they describe the list as it
        // was before the removal.
        int currentItem = mViewPager.getCurrentItem();
        int itemCount = adapter.getItemCount();
        commentPanel.accept(awemeId);
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        // With a single item nothing is rebound and listState stays 1. Deleting the last item
        // rebinds the one before it: 5 items with current 4 rebind at 3, otherwise the same index
        // is rebound.
        if (itemCount != 1) {
            if (holder != null) {
                if (currentItem == itemCount - 1) {
                    holder.bindPosition(currentItem - 1, mViewPager, true);
                } else {
                    holder.bindPosition(currentItem, mViewPager, true);
                }
            }
            adapter.listState = 2;
            onRefreshEnd();
        }
    }

    @Override
    public void onRefreshResult(List<Aweme> list, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15848).isSupported || !isHostReady()) {
            return;
        }
        Logger.i("VideoPlayFlow", getClass().getSimpleName() + " onRefreshResult callback");
        // While visible, playback stops, listState becomes 0 and the comment sheet closes before
        // the list changes.
        if (userVisible) {
            Logger.i("VideoPlayFlow", getClass().getSimpleName() + " onRefreshResult player stop");
            PlayerController.INSTANCE.stopWithFlag(true);
            adapter.listState = 0;
            dismissCommentFragment();
        }

        mStatusView.showContent();
        // Visibility 8 is View.GONE, which hides the status view behind the new content.
        mStatusView.setVisibility(8);
        refreshView.setRefreshing(false);
        adapter.hasHeader = hasMore;
        // The play break must be logged for the outgoing ad before setData replaces the items and
        // the holder rebinds.
        if (findVideoHolder() != null && findVideoHolder().currentAweme != null && findVideoHolder().currentAweme.isRawAd()) {
            AdLogger.logAdPlayBreak(activity, findVideoHolder().currentAweme, PlayerController.INSTANCE.getPlayDuration(), resumeState);
        }
        adapter.setData(list);
        // Jumps without animation to the first item unless position is already 0.
        if (mViewPager != null) {
            Logger.i("VideoPlayFlow", "mViewPager is not null");
            if (position != 0) {
                Logger.i("VideoPlayFlow", "scroll to first item");
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15865).isSupported) {
            return;
        }
        super.resume();

        // Observers are attached even when the panel is not user-visible; the handlers filter on
        // userVisible themselves, and only the mute sync depends on it here.
        PlayerController.INSTANCE.addObservers(stateObserver, seekBarObserver);
        PlayerController.INSTANCE.addObservers(transitionListener);
        PlayerController.INSTANCE.addObservers(pauseResetListener);
        Logger.d("VideoPlayFlow", "UserVisibleHint : " + userVisible);
        if (!this.userVisible) {
            return;
        }
        syncMuteState();
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15869).isSupported) {
            return;
        }
        super.pause();
        // Removes exactly the instances resume added, so no transition reaches a paused panel.
        PlayerController.INSTANCE.removeObservers(stateObserver, seekBarObserver);
        PlayerController.INSTANCE.removeObservers(transitionListener);
        PlayerController.INSTANCE.removeObservers(pauseResetListener);
    }

    @Override
    public void onLoadMoreError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15859).isSupported || !isHostReady()) {
            return;
        }

        // Stops the pull spinner and switches the footer to its error state; the list is left
        // unchanged.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreLayout.showError();
    }

    @Override
    public void onLoadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15832).isSupported || !isHostReady()) {
            return;
        }

        // The full-screen loading view appears only on an empty list; with items already shown the
        // start passes silently.
        if (this.adapter.getItemCount() == 0) {
            refreshView.setRefreshing(false);
            mStatusView.setVisibility(0);
            mStatusView.showLoading();
        }
    }

    @Override
    public void onLoadMoreStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15846).isSupported || !isHostReady()) {
            return;
        }
        // The loading footer shows only while hasMore is false.
        if (!hasMore) {
            mLoadMoreLayout.showLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeekBarChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15838).isSupported) {
            return;
        }

        Aweme aweme = event.aweme;
        // Ads lock seek-bar dragging and switch the bar to its ad display; any other aweme, or
        // none, unlocks it.
        if (aweme != null && aweme.isRawAd()) {
            mVideoSeekBarWidget.setSeekbarDraggingEnable(false);
            mVideoSeekBarWidget.setDisplayingForAd(true);
        } else {
            mVideoSeekBarWidget.setSeekbarDraggingEnable(true);
            mVideoSeekBarWidget.setDisplayingForAd(false);
        }
    }

    public void onEvent(FeedPageEvent event) {
    }

    public boolean isDetailMode() {
        return false;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The feed presenter's flag around each load (DetailPanelCallback): true for a page loaded
     * ahead, so that its result does not move the feed on.
     */
    @Override
    public void setRefreshing(boolean fromIdleState) {
        setHasMore(fromIdleState);
    }

    @Override
    public void onLoadMoreIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15863).isSupported) {
            return;
        }
        if (isHostReady() && hasMore) {
        }
    }

    @Override
    public void onRefreshError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15860).isSupported) {
            return;
        }
        if (!isHostReady()) {
            return;
        }

        refreshView.setRefreshing(false);
        // With no items the error screen shows; otherwise a toast reports the failure and the
        // current list stays.
        if (adapter.getItemCount() == 0) {
            mStatusView.setVisibility(0);
            mStatusView.showError();
        } else {
            ToastUtils.showToast(activity, R.string.load_failed);
        }
    }

    /**
     * The previous page came back in front of the shown items, so the list is replaced whole; a
     * subclass keeps the pager on the page that was showing.
     */
    @Override
    public void onLoadLatestResult(List<Aweme> list, boolean hasMore) {
        if (!isHostReady()) {
            return;
        }
        refreshView.setRefreshing(false);
        adapter.setData(list);
    }

    @Override
    public void onLoadLatestError(Exception e) {
        // Fails the same way a refresh does, including the host-ready check.
        onRefreshError(e);
    }

    /**
     * Hook for subclasses to drop items from a load-more page; here the list is returned
     * unchanged, so indexOf in onLoadMoreResult searches the page as received.
     */
    public List<Aweme> filterList(List<Aweme> list, Aweme currentAweme) {
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToNextEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15861).isSupported) {
            return;
        }

        // Unlike goToNext, this has no last-item check and does not set the reporter's auto mode.
        if (AutoPlayManager.INSTANCE.isEnabled()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimpleEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15841).isSupported) {
            return;
        }

        // Any SimpleEvent resets the pull-to-refresh state of refreshTarget.
        RefreshHelper.resetRefreshing(refreshTarget);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomepageHotEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15835).isSupported) {
            return;
        }

        if (isHomepageHot()) {
            throw null;
        }
    }
}
