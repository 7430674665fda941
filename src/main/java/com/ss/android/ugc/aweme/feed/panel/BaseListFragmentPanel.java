/*
 * Runs a paged feed of awemes in a ViewPager2: it binds the views and a FeedAdapter, turns raw
 * touches into single taps (play or pause, or a widget toggle) and double taps (like), and sends
 * follow, like, comment and profile actions from PayloadHolder events to the digg and follow
 * controllers. Player transitions from the shared PlayerController drive the analytics: a start
 * stamps playStartTime, a pause, stop, release or completion reports play_time and adds to
 * totalPlayTime, and a completion or next-preparing reports video_play_finish. bindViews must run
 * first, since it creates the adapter, handler and controllers that most methods read.
 * onPlayerReady, called from onStart and handlePageResume, adds the player listeners, and
 * unregisterObserver, called from onStop or after a hidden panel's last report, removes them.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.widget.DiggLayout;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import app.ad.AdUtils;
import app.analytics.event.EventReporter;
import app.analytics.event2.EventHelper;
import app.analytics.event2.ParamsBuilder;
import app.analytics.event2.RequestPresenter;
import app.follow.stats.EventLogger;
import app.analytics.event2.view.IBaseListView;
import app.api.exception.server.ApiException;
import app.client.shared.core.main.base.fragment.BaseFragment;
import app.base.widget.refresh.layout.api.view.RefreshView;
import app.player.ad.AdCommentDialogFragment;
import ui.clicks.mode.PlayModeTracker;
import carplay.comment.ui.CommentDialogFragment;
import carplay.comment.ui.CommentParam;
import app.carplay.dialog.AutoPlayManager;
import app.carplay.dialog.CarplayPlaybackControl;
import app.carplay.report.AwemeRiskUtils;
import app.carplay.report.CarPlayReportFinishedEvent;
import app.comment.event.CommentEvent;
import app.event.AwemeEventUtils;
import app.player.prestart.AwemeManager;
import app.player.prestart.AwemeVisibility;
import app.player.prestart.LogPbCache;
import app.feed.ad.panel.BaseVisibilityFragment;
import app.feed.ad.panel.FeedPageChangeListener;
import app.feed.ad.panel.IdlePageListener;
import app.feed.coldboot.DiggController;
import app.feed.coldboot.DislikeAction;
import app.feed.coldboot.DislikeController;
import app.feed.coldboot.EventController;
import app.feed.coldboot.EventModel;
import app.feed.coldboot.MessageModel;
import app.feed.coldboot.PageCallback;
import app.feed.coldboot.VisibilityListener;
import app.feed.event.AwemeCallbackEntry;
import app.feed.event.IntHolder;
import app.feed.event.PayloadHolder;
import app.feed.event.StringPair;
import app.feed.event.ValueCallback2;
import app.feed.holder2.BaseFeedViewHolder;
import app.feed.holder2.FeedAdapter;
import app.feed.listener2.FeedGuard;
import app.feed.listener2.Refreshable;
import app.feed.listener2.UrlFilter;
import app.feed.autoslide.AutoSlideStats;
import app.flow.reducer.PlayerAction;
import app.flow.reducer.PlayerController;
import app.flow.reducer.PlayerEvent;
import app.flow.reducer.PlayerState;
import statemachine.StateMachine;
import app.flow.reducer.TransitionListener;
import app.guide.LoginHelper;
import app.launch.AwemeStatusUtils;
import app.launch.FeedSource;
import app.theme.appearance.flavor.FlavorChecker;
import app.shell.core.module.base.util.report.error.ErrorReporter;
import app.notice.event.FeedNoticeEvent;
import app.profile.follow.FollowStatusCallback;
import app.profile.follow.FollowStatusView;
import app.task.error.ErrorCodeChecker;
import app.teen.mode.TeenDiggModelFactory;
import app.teen.mode.TeenModePrefs;
import app.teen.mode.util.TeenModeReporter;
import app.util.errors.ErrorUtils;
import d.s.a.executor.MainExecutor;
import lib.text.util.builder.ErrorLogger;
import app.net.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 基本的播放器控制代码
 */
public abstract class BaseListFragmentPanel extends BaseVisibilityFragment
        implements ValueCallback2, VisibilityListener, WeakHandler.IHandler, FollowStatusView,
        IBaseListView, PageCallback {
    /**
     * Shared by every panel because it is static. reportAfterTransition sets it when a play ends
     * through CompleteAction, and it is cleared when the player leaves Init or pauses, releases or
     * stops for another reason. play_time sends it as auto_scroll.
     */
    public static boolean isAutoScrolling;
    /**
     * Points at mRefreshLayout once bindViews has finished and is null before that.
     */
    public RefreshView refreshView;
    public EventController eventController;
    public DislikeController dislikeController;
    public String sourcePage;
    public boolean myProfile;
    public boolean enableFooter;
    public View.OnTouchListener touchListener;
    public String tabName;
    public Aweme lastAweme;
    /**
     * Created in bindViews by createAdapter. isLastItem, buildEventParams and getRequestId read it
     * without a null check, so they need bindViews to have run.
     */
    public FeedAdapter adapter;
    /**
     * Page index that buildEventParams uses for is_photo, separate from the pager's current item;
     * clearState sets it back to 0.
     */
    public int position;
    /**
     * Created in bindViews. Message 0 carries a pending single tap with its down point, and
     * handleMsg runs it once the double-tap window has passed.
     */
    public WeakHandler handler;
    @BindView(R.id.digg_layout)
    public DiggLayout mDiggLayout;
    @BindView(R.id.load_more)
    public LoadMoreFrameLayout mLoadMoreLayout;
    @BindView(R.id.swipe_refresh_layout)
    public FeedSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.status)
    public CarStatusView mStatusView;
    @BindView(R.id.view_pager)
    public ViewPager2 mViewPager;
    /**
     * Set to true at the end of bindViews.
     */
    public boolean initialized;
    public Refreshable viewHelper;
    public FeedGuard statusHelper;
    public UrlFilter commentPanel;
    public DiggController diggController;
    public FollowStatusCallback followController;
    public RequestPresenter messageSender;
    public boolean pendingRefresh = false;
    /**
     * Uptime in milliseconds when the current play session began, or -1 when no session is open.
     * onPlayerStateChanged opens a session on StartToPlay or ResumePlaying and sets this back to
     * -1 after reporting play_time.
     */
    public long playStartTime = -1L;
    /**
     * Sum of the current item's closed play sessions in milliseconds. It is reset to 0 when a
     * different item renders its first frame, and again after video_play_finish is reported.
     */
    public long totalPlayTime = 0L;
    /**
     * Id of the item whose first frame rendered last; a different id on the next first frame
     * resets totalPlayTime. It starts empty, so the first item always resets it.
     */
    public String lastAwemeId = "";
    /**
     * Feed kind passed to the constructor, distinct from getPageType(), which looks at the host
     * activity. Value 0 sends video_play as homepage_hot, 7 as homepage_nearby, 12000 adds
     * tab_name to reports, and sendMessageRequest maps it to a request argument.
     */
    public int pageType = 0;
    public boolean isPaused = false;
    public boolean isResumed = false;
    public Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    public boolean isFirstPage = true;
    public boolean enableAutoPlay = true;
    public int previousState = 0;
    public int state = 1;
    /**
     * Tracks how the current item was entered: scrollToNext marks auto mode, a first frame saves
     * the mode and video_play_finish clears it. play_time, video_play and video_play_finish read
     * its name as enter_method.
     */
    public PlayModeTracker playReporter = new PlayModeTracker();
    /**
     * These three listeners are added together by onPlayerReady and removed together by
     * unregisterObserver. transitionDoneListener is kept apart: bindViews adds it and
     * unregisterEvents removes it.
     */
    public final TransitionListener playerEndListener = this::onPlayerStateChanged;
    public final TransitionListener autoScrollStartListener = BaseListFragmentPanel::reportBeforeTransition;
    public final TransitionListener autoScrollEndListener = BaseListFragmentPanel::reportAfterTransition;
    /**
     * Becomes true once runLazyJob has started the current holder and resumed its neighbours.
     * After that, runLazyJob does nothing for the life of the panel.
     */
    public boolean lazyJobDone = false;
    public Runnable lazyJobRunnable = this::runLazyJob;
    public TransitionListener transitionDoneListener = this::onPlayerTransition;
    /**
     * Copied into every buildEventParams result. It must not be null, or buildEventParams throws
     * IllegalArgumentException; the value like_banner goes out as previous_page instead.
     */
    public String enterMethod = "click";
    public String enterFrom;
    /**
     * A FeedPageChangeListener built in the constructor, registered on the pager in bindViews and
     * unregistered in unregisterEvents.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Plays of the current item that were logged as over; a page change sets it back to 1.
     */
    public int resumeState;

    /**
     * Only stores the entry and feed kind and builds the page callback. The views, adapter and
     * controllers do not exist until bindViews runs.
     */
    public BaseListFragmentPanel(String enterFrom, int pageType) {
        this.enterFrom = enterFrom;
        this.pageType = pageType;
        createOnPageChangeCallbacks();
    }

    private void createOnPageChangeCallbacks() {
        pageChangeCallback = new FeedPageChangeListener(this);
    }

    /**
     * Ends auto-scroll mode whenever the player leaves Init, so a fresh play counts as manual
     * until a later completion sets the flag again.
     */
    public static void reportBeforeTransition(StateMachine.Transition transition) {
        if (transition.getFrom() == PlayerState.Init.INSTANCE) {
            isAutoScrolling = false;
            Logger.i("auto_scroll", "before report isAutoScrolling = " + isAutoScrolling + " transition = " + transition.toString());
        }
    }

    /**
     * Sets the flag on any CompleteAction, then clears it when the transition lands in Paused, or
     * lands in Released or Stopped through another action. Because && binds tighter than ||, a
     * completion that ends in Released keeps the flag true, while one that ends in Paused clears
     * it again.
     */
    public static void reportAfterTransition(StateMachine.Transition transition) {
        if (transition.getAction() == PlayerAction.CompleteAction.INSTANCE) {
            isAutoScrolling = true;
            Logger.i("auto_scroll", "after report isAutoScrolling = " + isAutoScrolling + " transition = " + transition.toString());
        }
        Object toState = transition.getTo();
        if (toState == PlayerState.Paused.INSTANCE
                || toState == PlayerState.Released.INSTANCE && transition.getAction() != PlayerAction.CompleteAction.INSTANCE
                || transition.getTo() == PlayerState.Stopped.INSTANCE && transition.getAction() != PlayerAction.CompleteAction.INSTANCE) {
            isAutoScrolling = false;
            Logger.i("auto_scroll", "after report isAutoScrolling = " + isAutoScrolling + " transition = " + transition.toString());
        }
    }

    /**
     * Builds the touch handling, adapter, pager settings and controllers, in an order that
     * matters. touchListener must exist before createAdapter hands it to FeedAdapter, and the
     * handler and controllers are all set before this method returns and any touch or event can
     * reach them.
     */
    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);
        // drop a comment fragment left over from a previous instance
        try {
            // Any exception while removing the leftover fragment is ignored, so binding continues.
            FragmentManager fragmentManager = getHostFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("comment");
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        mRefreshLayout.setViewPager(mViewPager);
        touchListener = new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean isWithinDoubleTapSlop;
            private boolean withinTouchSlop;
            private boolean isDoubleTapTriggered;
            private MotionEvent lastDownEvent;
            private MotionEvent lastUpEvent;
            // Three times the platform touch slop. A move beyond it, measured as a squared
            // distance or as a horizontal offset, stops the gesture from counting as a tap.
            private int touchSlopDistance =
                    ViewConfiguration.get(BaseListFragmentPanel.this.activity).getScaledTouchSlop() * 3;
            private int doubleTapSlop =
                    ViewConfiguration.get(BaseListFragmentPanel.this.activity).getScaledDoubleTapSlop();
            // Squares are kept so that moves can be compared with dx*dx+dy*dy without a square
            // root; for example, a slop of 24 px gives 576.
            private int touchSlopDistanceSquared = touchSlopDistance * touchSlopDistance;
            private int doubleTapSlopSquared = doubleTapSlop * doubleTapSlop;

            // Runs as the login callback of a double tap. It updates the holder only when there is
            // a current video holder, the network is up and the user is logged in.
            public void digg(Aweme aweme) {
                if (findVideoHolder() != null
                        && NetworkUtils.isNetworkAvailable(activity)
                        && UserManager.inst().isLogin()) {
                    findVideoHolder().updateAweme(aweme);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always returns false, so the pager still gets every event and swipes keep
                // working while taps are detected alongside.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // A new touch cancels the previous tap's pending single-tap message, so the
                    // second tap of a double tap stops the first tap from also playing or pausing.
                    if (handler.hasMessages(0)) {
                        handler.removeMessages(0);
                    }
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    isDoubleTapTriggered = false;
                    // Compares this down with the stored down and up copies, which still belong to
                    // the previous tap at this point.
                    if (inTimeTriggerDoubleTap(lastDownEvent, lastUpEvent, event)) {
                        isDoubleTapTriggered = true;
                        BaseFeedViewHolder feedHolder = getCurrentFeedHolder();
                        if (feedHolder != null) {
                            final Aweme aweme = feedHolder.getAweme();
                            feedHolder.checkCanDigg(aweme);
                            // A like is sent only for an item the user has not liked yet (userDigg
                            // 0) that is neither deleted nor friends-only. An item that is already
                            // liked still gets the heart effect below.
                            if (aweme != null && aweme.getUserDigg() == 0 && !AwemeStatusUtils.isDeleted(aweme)
                                    && !AwemeVisibility.isFriendsOnly(aweme)) {
                                if (!UserManager.inst().isLogin()) {
                                    dismissPanels();
                                    LoginHelper.requireLogin(BaseListFragmentPanel.this.getClass(), () -> digg(aweme),
                                            BaseListFragmentPanel.this.activity.getResources()
                                                    .getString(R.string.digg_login_title), LoginHelper.AuthAction.LIKE,
                                            new String[]{"double_click_like", BaseListFragmentPanel.this.enterFrom});
                                    // Returning here skips recording this down, so lastDownEvent
                                    // and the slop flags still describe the earlier tap.
                                    return false;
                                }
                                if (NetworkUtils.isNetworkAvailable(BaseListFragmentPanel.this.activity)) {
                                    feedHolder.updateAweme(aweme);
                                }
                            }
                            // The heart is drawn at the first tap's point, because lastDownEvent
                            // is replaced only further down. Private items (privateStatus 1) and
                            // teen-mode compilation pages get no effect.
                            if (aweme != null && aweme.getStatus() != null && aweme.getStatus().getPrivateStatus() != 1) {
                                if (!checkSkipDiggEffect()) {
                                    mDiggLayout.setClickPoint(lastDownEvent.getX(), lastDownEvent.getY());
                                }
                            }
                        }
                    }
                    // MotionEvent.obtain keeps a private copy because the framework reuses the
                    // event it passes in. The older copy is recycled first so it goes back to the
                    // pool.
                    if (lastDownEvent != null) {
                        lastDownEvent.recycle();
                    }
                    lastDownEvent = MotionEvent.obtain(event);
                    withinTouchSlop = true;
                    isWithinDoubleTapSlop = true;
                    downX = event.getX();
                    downY = event.getY();
                } else if (action == MotionEvent.ACTION_UP) {
                    if (withinTouchSlop) {
                        // A tap that was not the second half of a double tap schedules message 0
                        // with its down point.
                        if (!isDoubleTapTriggered && lastDownEvent != null) {
                            // a single tap is handled once the double-tap timeout has passed
                            Message message = handler.obtainMessage(0, new Pair<>(downX, downY));
                            // The delay is the time left in the double-tap window: the first
                            // down's time plus the timeout, minus the up time. With a 300 ms
                            // timeout, a down at 1000 and an up at 1100 give 1000 + 300 - 1100 =
                            // 200 ms.
                            long delay = ViewConfiguration.getDoubleTapTimeout() - event.getEventTime();
                            handler.sendMessageDelayed(message, lastDownEvent.getEventTime() + delay);
                        }
                        // The up is stored only when the touch stayed within the slop, so the up
                        // of a drag is not kept for double-tap matching.
                        if (lastUpEvent != null) {
                            lastUpEvent.recycle();
                        }
                        lastUpEvent = MotionEvent.obtain(event);
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Offsets are measured from this gesture's down point.
                    int deltaX = (int) (event.getX() - downX);
                    int deltaY = (int) (event.getY() - downY);
                    int distance = (deltaY * deltaY) + (deltaX * deltaX);
                    // Leaving the touch slop marks the gesture as a drag and removes any queued
                    // single tap.
                    if (distance > touchSlopDistanceSquared || Math.abs(deltaX) >= touchSlopDistance) {
                        withinTouchSlop = false;
                        handler.removeMessages(0);
                    }
                    // Moving beyond the double-tap slop rules this gesture out as the first half
                    // of a double tap, since inTimeTriggerDoubleTap checks the flag on the next
                    // down.
                    if (distance > doubleTapSlopSquared) {
                        isWithinDoubleTapSlop = false;
                    }
                }
                return false;
            }

            // A double tap needs a stored down and up, the slop flag still set, a gap of 40 ms up
            // to the double-tap timeout between the first up and this down, and two downs closer
            // than the double-tap slop. With a 300 ms timeout, gaps of 30 ms or 350 ms fail, while
            // 120 ms passes if the points are close.
            private boolean inTimeTriggerDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
                if (firstDown != null && firstUp != null && isWithinDoubleTapSlop) {
                    long interval = secondDown.getEventTime() - firstUp.getEventTime();
                    if (interval <= ViewConfiguration.getDoubleTapTimeout() && interval >= 40L) {
                        int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
                        int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
                        return deltaY * deltaY + deltaX * deltaX < doubleTapSlopSquared;
                    }
                    return false;
                }
                return false;
            }
        };

        // The adapter receives touchListener, so it has to be built after the listener above.
        adapter = createAdapter();
        adapter.tabName = tabName;
        // Stable ids let the pager keep holders tied to their items when the list changes.
        adapter.setHasStableIds(true);
        mViewPager.setAdapter(adapter);
        // Keeps one page bound on each side of the current one, which is why runLazyJob can find
        // neighbours at the current position plus or minus 1.
        mViewPager.setOffscreenPageLimit(1);

        // ViewPager2 hosts its pages in a RecyclerView as its first child. Prefetch is turned off,
        // the view cache is set to zero and children are recycled on detach, so off-screen pages
        // are not held in the cache.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setItemPrefetchEnabled(false);
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
                }
            }
            recyclerView.setItemViewCacheSize(0);
        }

        mViewPager.registerOnPageChangeCallback(pageChangeCallback);
        createIdlePageListener();
        // Added once here and removed in unregisterEvents; it starts runLazyJob on each first
        // frame.
        PlayerController.INSTANCE.addObservers(transitionDoneListener);

        // The digg, follow and dislike controllers point back at this panel through model. The
        // message and event controllers only get their data models.
        dislikeController = new DislikeController();
        dislikeController.attach(new DislikeAction());
        dislikeController.model = this;
        diggController = new DiggController();
        diggController.attach(TeenDiggModelFactory.INSTANCE.createDiggModel());
        diggController.model = this;
        followController = new FollowStatusCallback();
        followController.model = this;
        messageSender = new RequestPresenter<>();
        messageSender.attach(new MessageModel());
        // WeakHandler delivers messages back to handleMsg on this panel.
        handler = new WeakHandler(this);
        eventController = new EventController();
        eventController.attach(new EventModel());
        mLoadMoreLayout.setOnScrolledListener(new LoadMoreFrameLayout.OnScrolledListener() {
        });
        // playStartTime is reset so that no session from before binding is counted.
        initialized = true;
        playStartTime = -1L;
        refreshView = mRefreshLayout;
    }

    /**
     * Registers a new IdlePageListener bound to this panel on the pager.
     */
    private void createIdlePageListener() {
        IdlePageListener idlePageListener = new IdlePageListener(this);
        mViewPager.unregisterOnPageChangeCallback(idlePageListener);
        mViewPager.registerOnPageChangeCallback(idlePageListener);
    }

    /**
     * In teen mode on a compilation entry, a double tap shows no heart.
     */
    private boolean checkSkipDiggEffect() {
        return TeenModePrefs.isTeenModeOn() && enterFrom.equals("compilation");
    }

    public VideoViewHolder getVideoHolder() {
        return findVideoHolder();
    }

    /**
     * 关闭以前预留的广告评论fragment
     */
    public final void dismissAdFragment() {
        // Nothing happens when there is no activity or no fragment under that tag.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        AdCommentDialogFragment dialogFragment =
                (AdCommentDialogFragment) fragmentManager.findFragmentByTag("ad_show_fragment_tag");
        if (dialogFragment != null) {
            dialogFragment.hideDialog();
        }
    }

    /**
     * 关闭评论fragment
     */
    public void dismissCommentFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The tag lookup is cast to CommentDialogFragment, and dismissAllowingStateLoss lets this
        // run even after state has been saved.
        CommentDialogFragment dialogFragment =
                (CommentDialogFragment) fragmentManager.findFragmentByTag("comment_fragment_tag");
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Asks the pager's internal RecyclerView for the holder at an adapter position. The result is
     * null when that page is not laid out, for example beyond the one-page offscreen limit.
     */
    public BaseFeedViewHolder getViewHolderAt(int position) {
        RecyclerView rv = (RecyclerView) mViewPager.getChildAt(0);
        if (rv == null) {
            return null;
        }
        return (BaseFeedViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * At the last item a toast is shown and the pager stays put. Otherwise the pager animates to
     * the next page and the play mode is marked auto for the next item's reports.
     */
    public void scrollToNext() {
        int currentItem = mViewPager.getCurrentItem();
        dismissCommentFragment();
        if (isLastItem()) {
            showToast("\u5df2\u7ecf\u5230\u8fbe\u6700\u540e\u4e00\u4e2a\u89c6\u9891");
            return;
        }
        mViewPager.setCurrentItem(currentItem + 1, true);
        playReporter.setAutoMode();
    }

    /**
     * Returns the holder found for the child index as a VideoViewHolder, or null when there is
     * none or its getItemPosition() is 2.
     */
    public VideoViewHolder getVideoHolderAt(int position) {
        BaseFeedViewHolder holder = getHolderForChild(position);
        if (holder != null && holder.getItemPosition() != 2) {
            return (VideoViewHolder) holder;
        }
        return null;
    }

    /**
     * Takes the pager's child at the given index, casts it to RecyclerView and asks it for the
     * holder of the current item. The result is therefore tied to the current page rather than to
     * the index.
     */
    public BaseFeedViewHolder getHolderForChild(int position) {
        RecyclerView rv = (RecyclerView) mViewPager.getChildAt(position);
        if (rv == null) {
            return null;
        }
        return (BaseFeedViewHolder) rv.findViewHolderForAdapterPosition(mViewPager.getCurrentItem());
    }

    /**
     * Only a FeedImageViewHolder can toggle; for other holders, or when there is none, the result
     * is false.
     */
    public boolean toggleWidgets() {
        boolean toggled = false;
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder instanceof FeedImageViewHolder) {
            toggled = ((FeedImageViewHolder) holder).toggleWidgets();
        }
        return toggled;
    }

    public void unregisterObserver() {
        PlayerController.INSTANCE.removeObservers(autoScrollStartListener, playerEndListener, autoScrollEndListener);
    }

    @Override
    public void onFollowStatusChanged(FollowStatus followStatus) {
        updateFollowStatus(followStatus);
    }

    /**
     * Shows the current video holder's widgets with animation; nothing happens when there is no
     * holder.
     */
    public void showWidgets(Aweme aweme) {
        VideoViewHolder holder = findVideoHolder();
        if (holder != null) {
            holder.animateWidgetVisibility(true, true);
        }
    }

    /**
     * Posts type 13 with the aweme id (result.first) for other subscribers, then rebinds the
     * current holder so its like state shows the change.
     */
    @Override
    public void onDiggSuccess(Pair<String, Integer> result) {
        EventBus.getDefault().post(new PayloadHolder(13, result.first));
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            holder.bindAwemeState();
        }
    }

    /**
     * VisibilityListener's result is the same digg result: the aweme id with its new state.
     */
    @Override
    public void onResultMap(Pair<String, Integer> result) {
        onDiggSuccess(result);
    }

    @Override
    public void onResultError(Exception exception) {
        onFailure(exception);
    }

    /**
     * Action 1 selects the follow-failed message and anything else the unfollow one. Nothing is
     * shown when the host is not ready or when ErrorCodeChecker marks the error as a target error.
     */
    @Override
    public void onFollowStatusError(int action, Exception e) {
        if (!isHostReady()) {
            return;
        }
        int messageId = action == 1 ? R.string.follow_failed : R.string.unfollow_request_failed;
        if (ErrorCodeChecker.isTargetError(e)) {
            getHostFragmentManager();
            ApiException apiException = (ApiException) e;
        } else {
            ErrorReporter.reportWithTip(activity, e, messageId);
        }
    }

    /**
     * Outside the target-error case, a digg failure pauses the current holder and shows a tip
     * chosen by the controller's last action type: 1 gives digg_failed and anything else
     * undigg_failed.
     */
    @Override
    public void onFailure(Exception e) {
        if (!isHostReady()) {
            return;
        }
        if (ErrorCodeChecker.isTargetError(e)) {
            getHostFragmentManager();
            ApiException apiException = (ApiException) e;
        } else {
            BaseFeedViewHolder holder = getCurrentFeedHolder();
            if (holder != null) {
                holder.onPause();
            }
            ErrorReporter.reportWithTip(activity, e,
                    diggController.getActionType() == 1 ? R.string.digg_failed : R.string.undigg_failed);
        }
    }

    /**
     * Dispatches a PayloadHolder by type: 12 follow, 29 unfollow, 5 like, 6 unlike, 7 comment
     * dialog, and 18 and 19 profile clicks; other types are ignored. Follow, unfollow, like and
     * unlike first check connectivity and show a toast when it is missing.
     */
    public void handleEvent(PayloadHolder eventParam) {
        switch (eventParam.type) {
            case 2: {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, R.string.network_unavailable);
                    return;
                }
                Aweme aweme = (Aweme) eventParam.payload;
                if (aweme != null) {
                    TextUtils.isEmpty(aweme.getAid());
                }
                break;
            }
            case 12: {
                // Panels are closed before anything else, even when the network check then fails.
                dismissPanels();
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, R.string.network_unavailable);
                    return;
                }
                Aweme aweme = (Aweme) eventParam.payload;
                if (aweme == null || aweme.getAuthor() == null) {
                    return;
                }
                final String uid = aweme.getAuthor().getUid();
                String myId = UserManager.inst().getCurUserId();
                JSONObject eventParams = new JSONObject();
                String groupId = AwemeEventUtils.getGroupId(aweme);
                // log_pb is looked up through this aweme's request id for the current pageType.
                String requestId = AwemeManager.getRequestId(aweme, pageType);
                String logPb = LogPbCache.getInstance().getLogPb(requestId);
                try {
                    eventParams.put("enter_from", enterFrom);
                    eventParams.put("page", getPageName());
                    eventParams.put("request_id", buildEventParams().optString("request_id"));
                    eventParams.put("author_id", uid);
                    eventParams.put("to_user_id", myId);
                    eventParams.put("group_id", groupId);
                    eventParams.put("log_pb", logPb);
                    if (AwemeStatusUtils.isVideo(aweme)) {
                        eventParams.put("is_photo", 1);
                    }
                    if (!TextUtils.isEmpty(eventParam.tag)) {
                        eventParams.put("enter_method", eventParam.tag);
                    }
                    // Page type 12000 also reports the tab and whether the host is a
                    // DetailActivity (getPageType() of 2).
                    if (pageType == 12000) {
                        eventParams.put("tab_name", tabName);
                        eventParams.put("is_detail", getPageType() == 2 ? 1 : 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The follow click is reported before the login check, so it is counted even when
                // a login is still needed.
                EventReporter.reportEventWithValues("follow", enterFrom, uid, aweme.getAid(), eventParams);
                if (!UserManager.inst().isLogin()) {
                    // Without a login, a StringPair is posted and a login prompt is shown. Its
                    // callback sends the follow only if the login then succeeded and
                    // followController is still non-null with a model.
                    EventBus.getDefault().post(new StringPair("follow", enterFrom));
                    LoginHelper.requireLogin(getClass(), () -> {
                        if (UserManager.inst().isLogin()) {
                            RequestPresenter controller = this.followController;
                            if (controller != null && controller.hasModel()) {
                                this.followController.startRequest(uid, 1);
                            }
                        }
                    }, activity.getResources().getString(R.string.follow_author_login_title),
                            LoginHelper.AuthAction.FOLLOW, new String[]{"click_follow", enterFrom});
                    return;
                }
                // Follow status 1 counts as already following, so only other statuses send a
                // follow (action 1).
                boolean isFollowing = aweme.getAuthor().getFollowStatus() == 1;
                if (!isFollowing) {
                    followController.startRequest(uid, 1);
                }
                break;
            }
            case 29: {
                dismissPanels();
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, R.string.network_unavailable);
                    return;
                }
                Aweme aweme = (Aweme) eventParam.payload;
                if (aweme == null || aweme.getAuthor() == null) {
                    return;
                }
                // The unfollow click is logged with action 0 whether or not the user is logged in.
                EventLogger.INSTANCE.sendFollowEvent(0, aweme.getAuthor(), enterFrom, aweme.getAid(), eventParam.tag,
                        getPageType() == 2, tabName);
                final String uid = aweme.getAuthorUid();
                if (!UserManager.inst().isLogin()) {
                    LoginHelper.requireLogin(getClass(), () -> {
                        if (UserManager.inst().isLogin()) {
                            RequestPresenter controller = this.followController;
                            if (controller != null && controller.hasModel()) {
                                this.followController.startRequest(uid, 0);
                            }
                        }
                    }, LoginHelper.AuthAction.FOLLOW, new String[0]);
                    return;
                }
                // Only an author being followed (status 1) gets an unfollow request (action 0);
                // otherwise nothing is sent.
                boolean isFollowing = aweme.getAuthor().getFollowStatus() == 1;
                if (isFollowing) {
                    followController.startRequest(uid, 0);
                }
                break;
            }
            case 5: {
                dismissPanels();
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, R.string.network_unavailable);
                    return;
                }
                Aweme aweme = (Aweme) eventParam.payload;
                if (aweme == null) {
                    return;
                }
                // Like params start from buildEventParams plus the teen-mode flag, and the enter
                // method falls back to click when the tag is empty.
                JSONObject eventParams = TeenModeReporter.INSTANCE.addTeenModeParam(buildEventParams());
                try {
                    if (!TextUtils.isEmpty(eventParam.tag)) {
                        eventParams.put("enter_method", eventParam.tag);
                    } else {
                        eventParams.put("enter_method", "click");
                    }
                    if (pageType == 12000) {
                        eventParams.put("tab_name", tabName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventReporter.reportEventWithValues("like", enterFrom, aweme.getAid(), "1", eventParams);
                // Action 1 asks the digg controller to like; case 6 sends 0 to unlike.
                diggController.startRequest(aweme.getAid(), 1);
                break;
            }
            case 6: {
                dismissPanels();
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, R.string.network_unavailable);
                    return;
                }
                Aweme aweme = (Aweme) eventParam.payload;
                if (aweme == null) {
                    return;
                }
                JSONObject eventParams = buildEventParams();
                if (pageType == 12000) {
                    try {
                        eventParams.put("tab_name", tabName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An unlike is reported as like_cancel with a duration of 0.
                EventReporter.reportEventWithDuration("like_cancel", enterFrom, aweme.getAid(), 0L, eventParams);
                diggController.startRequest(aweme.getAid(), 0);
                break;
            }
            case 7: {
                dismissPanels();
                Aweme data = (Aweme) eventParam.payload;
                if (data == null) {
                    return;
                }
                // Comments are enabled unless the item's comment switch (isCmtSwt) is set, and the
                // author id falls back to an empty string when there is no author.
                CommentParam commentParam = new CommentParam();
                commentParam.setAwemeId(data.getAid())
                        .setAuthorId(data.getAuthor() != null ? data.getAuthor().getUid() : "")
                        .setRequestId(getRequestId())
                        .setEventType(enterFrom)
                        .setSource(0)
                        .setMyProfile(myProfile)
                        .setEnableComment(!data.isCmtSwt())
                        .setIsDetail(getPageType() == 2);
                if (pageType == 12000) {
                    commentParam.setTabName(tabName);
                }
                Fragment commentDialogFragment = CommentDialogFragment.showCommentDialog(activity, data, commentParam);
                // When the dialog opened for an item whose comment switch is on, a debug line is
                // logged. It is CommentForbidError for ordinary items and CommentForbidRight for
                // fake-ad authors, aweme type 1 or raw ads.
                if (commentDialogFragment != null && !commentDialogFragment.isDetached() && data.getAuthor() != null
                        && data.isCmtSwt()) {
                    if (!data.getAuthor().isAdFake() && data.getAwemeType() != 1 && !data.isRawAd()) {
                        ErrorUtils.logDebug("CommentForbidError", " aweme id = " + data.getAid() + " author id = "
                                + data.getAuthor().getUid() + " current uid = " + UserManager.inst().getCurUserId());
                    } else {
                        ErrorUtils.logDebug("CommentForbidRight", " aweme id = " + data.getAid() + " author id = "
                                + data.getAuthor().getUid() + " current uid = " + UserManager.inst().getCurUserId());
                    }
                }
                JSONObject eventParams = buildEventParams();
                try {
                    if (!TextUtils.isEmpty(eventParam.tag)) {
                        eventParams.put("enter_method", eventParam.tag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventReporter.reportEventWithValues("click_comment_button", "comment", data.getAid(), "0", eventParams);
                break;
            }
            case 18: {
                onProfileClick(18, eventParam);
                break;
            }
            case 19: {
                onProfileClick(19, eventParam);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Detaches what bindViews attached: the page callback, the first-frame observer, a queued lazy
     * job, the controller state and the login registration. The three autoscroll and play-time
     * listeners are left to unregisterObserver.
     */
    @Override
    public void unregisterEvents() {
        if (adapter != null && this.mViewPager != null && isFirstPage) {
            isFirstPage = false;
        }
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        PlayerController.INSTANCE.removeObservers(transitionDoneListener);
        MainExecutor.cancel(lazyJobRunnable);
        super.unregisterEvents();
        if (diggController != null) {
            diggController.reset();
        }
        if (followController != null) {
            followController.reset();
        }
        LoginHelper.unregister(this);
    }

    public void addPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (mViewPager != null) {
            mViewPager.registerOnPageChangeCallback(callback);
        }
    }

    /**
     * True when the current page is the last one: with 5 items and current item 4, 5 == 4 + 1. An
     * empty adapter gives 0 == 1, so the result is false.
     */
    public boolean isLastItem() {
        return adapter.getItemCount() == mViewPager.getCurrentItem() + 1;
    }

    /**
     * Reports play analytics for the item at the pager's current position. Nothing is reported
     * when the adapter or pager is missing or the item has no id.
     */
    public void onPlayerStateChanged(StateMachine.Transition transition) {
        if (adapter != null && mViewPager != null) {
            Aweme aweme = adapter.getAwemeAt(mViewPager.getCurrentItem());
            if (aweme != null && !TextUtils.isEmpty(aweme.getAid())) {
                String awemeId = aweme.getAid();
                PlayerEvent event0 = (PlayerEvent) transition.getEvent();
                // Any of these events closes the open play session. A playStartTime of -1 means no
                // session is open, so a completion followed by a release reports play_time only
                // once.
                if (event0 == PlayerEvent.EnterRelease.INSTANCE
                        || event0 == PlayerEvent.PlayCompleted.INSTANCE
                        || event0 == PlayerEvent.NextPreparing.INSTANCE
                        || event0 == PlayerEvent.EnterPaused.INSTANCE
                        || event0 == PlayerEvent.EnterStop.INSTANCE) {
                    if (playStartTime != -1L) {
                        // uptimeMillis matches the clock used when the session started. The
                        // reported value is clamped to 0..3600000 ms, so a 90 s play gives 90000
                        // and a two-hour one gives 3600000, while totalPlayTime adds the unclamped
                        // duration.
                        long duration = SystemClock.uptimeMillis() - playStartTime;
                        totalPlayTime += duration;
                        long validDuration = Math.max(0L, Math.min(duration, 3600000L));
                        JSONObject eventParams = buildEventParams();
                        try {
                            eventParams.put("detail", isDetailMode() ? 1 : 0);
                            eventParams.put("duration", validDuration);
                            eventParams.put("auto_scroll", isAutoScrolling ? 1 : 0);
                            eventParams.put("enter_method", playReporter.getModeName(true));
                            if (pageType == 12000) {
                                eventParams.put("tab_name", tabName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TeenModeReporter.INSTANCE.addTeenModeParam(eventParams);
                        EventReporter.reportEventWithDuration("play_time", enterFrom, awemeId, validDuration, eventParams);
                        Logger.i("player_mob", getClass().getSimpleName() + " player state chang to " + event0 + ", report play_time");
                        Logger.i("auto_scroll", "report play_time with isAutoScrolling = " + isAutoScrolling);
                        playStartTime = -1L;
                        // A hidden panel stops listening to the player after its last report;
                        // onStart, when visible, or handlePageResume adds the listeners back.
                        if (!userVisible) {
                            Logger.i("player_mob", getClass().getSimpleName() + " afterRelease And Hide, unregister observer");
                            unregisterObserver();
                        }
                    }
                } else if (event0 instanceof PlayerEvent.StartToPlay || event0 instanceof PlayerEvent.ResumePlaying) {
                    // Each start or resume opens a new session, so pauses are left out of the
                    // total: 40 s of play, a pause, then 20 s more add up to 60000 ms.
                    playStartTime = SystemClock.uptimeMillis();
                } else if (event0 instanceof PlayerEvent.FirstFrameRendered) {
                    // A new item's first frame starts its total afresh, while rendering the same
                    // item again keeps adding to it.
                    if (!lastAwemeId.equals(aweme.getAid())) {
                        totalPlayTime = 0L;
                    }
                    lastAwemeId = aweme.getAid();
                    playReporter.saveMode();
                    AutoSlideStats.reportAutoSlideStatus(aweme.getAid(), buildEventParams());
                    // video_play is sent under homepage_hot for pageType 0, under homepage_nearby
                    // for 7, and otherwise under enterFrom, unless enterFrom is opus, which sends
                    // none.
                    if (pageType == 0) {
                        JSONObject eventParams = buildEventParams();
                        // An item flagged by AwemeRiskUtils.isVoteRisk is reported with
                        // is_user_review 1.
                        if (AwemeRiskUtils.isVoteRisk(aweme)) {
                            try {
                                eventParams.put("is_user_review", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            eventParams.put("enter_method", playReporter.getCurrentModeName());
                            eventParams.put("page", getPageName());
                            eventParams.put("source", FeedSource.lastSource);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.i("player_mob", getClass().getSimpleName() + " pageType is recommend, report video_play");
                        EventReporter.reportEventWithValues("video_play", "homepage_hot", awemeId, null,
                                TeenModeReporter.INSTANCE.addTeenModeParam(eventParams));
                    } else if (pageType == 7) {
                        JSONObject eventParams = buildEventParams();
                        if (AwemeRiskUtils.isVoteRisk(aweme)) {
                            try {
                                eventParams.put("is_user_review", "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            eventParams.put("enter_method", playReporter.getCurrentModeName());
                            eventParams.put("page", getPageName());
                            eventParams.put("source", FeedSource.lastSource);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.i("player_mob", getClass().getSimpleName() + " pageType is nearby, report video_play");
                        EventReporter.reportEventWithValues("video_play", "homepage_nearby", awemeId, null,
                                TeenModeReporter.INSTANCE.addTeenModeParam(eventParams));
                    } else if (!TextUtils.equals(enterFrom, "opus")) {
                        JSONObject eventParams = buildEventParams();
                        try {
                            eventParams.put("enter_method", playReporter.getCurrentModeName());
                            eventParams.put("page", getPageName());
                            eventParams.put("source", FeedSource.lastSource);
                            if (pageType == 12000) {
                                eventParams.put("tab_name", tabName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.i("player_mob", getClass().getSimpleName() + " pageType is OPUS, report video_play");
                        EventReporter.reportEventWithDuration("video_play", enterFrom, awemeId, 0L,
                                TeenModeReporter.INSTANCE.addTeenModeParam(eventParams));
                    }
                }

                // A completed play or the next item preparing closes the item. Its total play time
                // is clamped to one hour, reported as video_play_finish and then reset to 0 so the
                // next item starts fresh.
                if (event0 == PlayerEvent.PlayCompleted.INSTANCE || event0 == PlayerEvent.NextPreparing.INSTANCE) {
                    totalPlayTime = Math.max(0L, Math.min(totalPlayTime, 3600000L));
                    JSONObject eventParams = buildEventParams();
                    try {
                        eventParams.put("duration", totalPlayTime);
                        eventParams.put("enter_method", playReporter.getModeName(true));
                        eventParams.put("page", getPageName());
                        if (pageType == 12000) {
                            eventParams.put("tab_name", tabName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TeenModeReporter.INSTANCE.addTeenModeParam(eventParams);
                    // The label is finish and the value is 1, with the clamped total in duration.
                    EventReporter.reportEventWithDuration("video_play_finish", "finish", awemeId, 1L, eventParams);
                    totalPlayTime = 0L;
                    Logger.i("player_mob", getClass().getSimpleName() + " player state change to " + event0
                            + ", report video_play_finish");
                    playReporter.clearSavedMode();
                }
            }
            return;
        }
        Logger.i("not valid return");
    }

    /**
     * Each first frame retries runLazyJob, which does nothing once it has succeeded.
     */
    public void onPlayerTransition(StateMachine.Transition transition) {
        if (transition.getEvent() instanceof PlayerEvent.FirstFrameRendered) {
            runLazyJob();
        }
    }

    /**
     * Registers for login results, hides the current holder's loading view, closes a leftover ad
     * comment dialog and sets state to 1; pause shows the loading view again.
     */
    @Override
    public void resume() {
        LoginHelper.register(this);
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            holder.hideLoading();
        }
        dismissAdFragment();
        state = 1;
    }

    /**
     * Blocks touches on the refresh layout and mutes the current video. onMoreDialogResult turns
     * touch back on and unmutes a holder that is still playing.
     */
    public void setRefreshing0() {
        mRefreshLayout.setCanTouch(false);
        VideoViewHolder videoHolder = findVideoHolder();
        if (videoHolder != null) {
            videoHolder.setMuted(true);
        }
    }

    @Override
    public void pause() {
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            holder.showLoading();
        }
        System.currentTimeMillis();
    }

    /**
     * Builds the report params for the current holder's item first. Only when resumePlayer is true
     * and the item is present does it act: dislike is reported and sent to the dislike controller,
     * homepage_nearby sends the dislike without a report, and other events do nothing.
     */
    public void onMoreDialogResult(boolean resumePlayer, String event) {
        mRefreshLayout.setCanTouch(true);
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            Aweme aweme = holder.getAweme();
            JSONObject eventParams = new JSONObject();
            String groupId = AwemeEventUtils.getGroupId(aweme);
            String authorId = AwemeEventUtils.getAuthorId(aweme);
            String requestId = AwemeManager.getRequestId(aweme, pageType);
            String logPb = LogPbCache.getInstance().getLogPb(requestId);
            try {
                eventParams.put("group_id", groupId);
                eventParams.put("author_id", authorId);
                eventParams.put("enter_from", enterFrom);
                eventParams.put("enter_method", "click_more");
                eventParams.put("log_pb", logPb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (aweme != null && resumePlayer) {
                if (event != null && event.equals("dislike")) {
                    if (pageType == 12000) {
                        try {
                            eventParams.put("tab_name", tabName);
                            eventParams.put("is_detail", getPageType() == 2 ? 1 : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    EventReporter.reportEventWithValues(event, null, aweme.getAid(), null,
                            TeenModeReporter.INSTANCE.addTeenModeParam(eventParams));
                    dislikeController.startRequest(aweme);
                } else if (event != null && event.equals("homepage_nearby")) {
                    dislikeController.startRequest(aweme);
                }
            }
            // The holder is unmuted only if it is still playing; a paused one stays muted.
            if (holder.isPlaying()) {
                holder.setMuted(false);
            }
        }
    }

    /**
     * Describes the host activity, not the feed: 1 for a CarplayPlaybackControl host (checked
     * first), 2 for DetailActivity, and -1 otherwise or without an activity. Many reports send
     * getPageType() == 2 as is_detail.
     */
    public int getPageType() {
        if (activity != null) {
            if (activity instanceof CarplayPlaybackControl) {
                return 1;
            }
            if (activity instanceof DetailActivity) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * Starts the current holder and resumes the pages on either side, once. It counts as done only
     * when the current holder exists and canScroll() is true; otherwise lazyJobDone stays false
     * and the next first frame tries again. Neighbours outside the list give null holders and are
     * skipped.
     */
    public final void runLazyJob() {
        if (lazyJobDone) {
            return;
        }
        Logger.d("BaseListFragmentPanel", "lazy job");
        int currentPosition = mViewPager.getCurrentItem();
        BaseFeedViewHolder holder = getViewHolderAt(currentPosition);
        if (holder != null && holder.canScroll()) {
            holder.onStart();
            BaseFeedViewHolder nextHolder = getViewHolderAt(currentPosition + 1);
            if (nextHolder != null) {
                nextHolder.onResume();
            }
            BaseFeedViewHolder prevHolder = getViewHolderAt(currentPosition - 1);
            if (prevHolder != null) {
                prevHolder.onResume();
            }
            lazyJobDone = true;
        }
    }

    /**
     * Removes the item from the adapter; when the list becomes empty, the status view shows its
     * empty state.
     */
    @Override
    public void onItemRemoved(int position) {
        adapter.removeItemAt(position);
        if (adapter.getItemCount() == 0) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showEmpty();
        }
    }

    /**
     * Maps 19 to click_head, 18 to click_name and anything else to an empty method. It sends
     * stay_time with System.currentTimeMillis() minus playStartTime, then reports
     * enter_personal_detail for the author. The payload must be an Aweme, and an item without an
     * author throws inside the try, so that report is dropped.
     */
    public final void onProfileClick(int type, PayloadHolder eventParam) {
        String event = type == 19 ? "click_head" : type == 18 ? "click_name" : "";
        long time = System.currentTimeMillis() - playStartTime;
        EventHelper.onEvent(MobClick.obtain().setEventName("stay_time").setLabelName(this.enterFrom).setExtValueLong(time));
        Aweme aweme = (Aweme) eventParam.payload;
        ParamsBuilder builder = new ParamsBuilder();
        String myId = UserManager.inst().getCurUserId();
        try {
            builder.add("group_id", ((Aweme) eventParam.payload).getAid());
            JSONObject eventParams = buildEventParams();
            // request_id, author_id and log_pb come from buildEventParams, so they describe the
            // current video holder's item rather than the payload.
            builder.add("request_id", eventParams.optString("request_id"));
            builder.add("author_id", eventParams.optString("author_id"));
            builder.add("to_user_id", myId);
            builder.add("log_pb", eventParams.optString("log_pb"));
            if (AwemeStatusUtils.isVideo((Aweme) eventParam.payload)) {
                builder.add("is_photo", "1");
            }
            builder.add("enter_from", this.enterFrom);
            builder.add("page", getPageName());
            builder.add("enter_method", event);
            EventReporter.reportEventWithValues("enter_personal_detail", this.enterFrom,
                    ((Aweme) eventParam.payload).getAuthor().getUid(), null, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 0 is the delayed single tap posted by the touch listener, and handling it also drops
     * any queued message 1. Message 1 on its own only removes further copies of itself.
     */
    @Override
    public void handleMsg(Message msg) {
        int what = msg.what;
        if (what == 0) {
            // single tap: toggle widgets on photos, play or pause videos
            if (adapter != null && mViewPager != null) {
                Aweme aweme = adapter.getAwemeAt(mViewPager.getCurrentItem());
                // Items for which AwemeStatusUtils.isVideo is true only toggle widgets; other
                // items with an id log a click and go to handlePlay.
                if (AwemeStatusUtils.isVideo(aweme)) {
                    toggleWidgets();
                } else if (aweme != null && !TextUtils.isEmpty(aweme.getAid())) {
                    EventHelper.logEventWithId(activity, "click", "video", aweme.getAid(), 0L);
                    handlePlay(aweme);
                }
            }
            handler.removeMessages(1);
        } else if (what == 1) {
            handler.removeMessages(1);
        }
    }

    /**
     * Toggles play through PlayerController, but only when the current video holder shows this
     * same Aweme instance. Deleted items, items without video, and a transient audio focus loss
     * when FlavorChecker.isGreatwall() is true all do nothing, and without network a toast is
     * shown. The click-pause report passes true when the player is no longer playing after the
     * exchange.
     */
    private void handlePlay(Aweme aweme) {
        VideoViewHolder holder = findVideoHolder();
        if (holder != null && holder.currentAweme == aweme) {
            //aweme被删除
            if (AwemeStatusUtils.isDeleted(aweme)) {
                return;
            }
            if (FlavorChecker.isGreatwall()) {
                boolean isAudioFocusLossTransient = AudioManagerHelper.getInstance().isAudioFocusLossTransient();
                ErrorLogger.log("handlePlay, isAudioFocusLossTransient : ", isAudioFocusLossTransient, "VideoPlayFlow");
                if (isAudioFocusLossTransient) {
                    return;
                }
            }
            if (aweme.getVideo() != null) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, R.string.network_unavailable);
                } else {
                    PlayerController.INSTANCE.exchange(aweme, holder.getCurrentPosition());
                    if (!PlayerController.INSTANCE.isPlayingState()) {
                        AutoSlideStats.instance.reportClickPause(enterFrom, "click", true, getPageType() == 2, getPageName());
                    } else {
                        AutoSlideStats.instance.reportClickPause(enterFrom, "click", false, getPageType() == 2, getPageName());
                    }
                }
            }
        }
    }

    /**
     * Walks the pager's children from last to first and returns the first holder that shows the
     * adapter's current item, compared by reference. Holders with getItemPosition() of 0 or 1 are
     * treated as video holders and get the current request id as a side effect. Returns null when
     * the pager is missing or no holder matches.
     */
    public BaseFeedViewHolder getCurrentFeedHolder() {
        if (mViewPager == null) {
            return null;
        }
        int childCount = mViewPager.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            BaseFeedViewHolder holder = getHolderForChild(i);
            if (holder != null && adapter.getAwemeAt(this.mViewPager.getCurrentItem()) == holder.getAweme()) {
                if (holder.getItemPosition() == 0 || holder.getItemPosition() == 1) {
                    ((VideoViewHolder) holder).setRequestId(getRequestId());
                }
                return holder;
            }
        }
        return null;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /**
     * The touchListener field must already be set, which bindViews does before calling this.
     * getPageType() is read once here, so the adapter keeps the host kind from binding time.
     */
    public FeedAdapter createAdapter() {
        return new FeedAdapter(
                activity, mViewPager,
                LayoutInflater.from(activity), 3, this, enterFrom, fragment, touchListener,
                getPageType(), pageType, enableAutoPlay, enableFooter, getPageName());
    }

    /**
     * The host fragment was shown or hidden; a page that comes into view resumes.
     */
    public void onUserVisibleChanged(boolean visible) {
        setUserVisibleHint(visible);
        if (visible) {
            handlePageResume();
        }
    }

    /**
     * A page back in view reports its plays again (a hidden page dropped the observers).
     */
    public void handlePageResume() {
        onPlayerReady();
    }

    /**
     * Jumps to the first item without animation.
     */
    public void scrollToTop() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Forgets the page position and a pending refresh jump before the list refreshes from the top.
     */
    public void clearState() {
        position = 0;
        pendingRefresh = false;
    }

    /**
     * Adds the three autoscroll and play-time listeners; unregisterObserver removes the same
     * three.
     */
    public void onPlayerReady() {
        PlayerController.INSTANCE.addObservers(autoScrollStartListener, playerEndListener, autoScrollEndListener);
    }

    /**
     * When the player reports that the current video finished, the ad dialog is closed and the
     * feed moves on, or shows a toast at the last item. Events for another aweme id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarPlayReportFinishedEvent event) {
        VideoViewHolder videoHolder = findVideoHolder();
        if (event != null && event.getFinished() && videoHolder != null
                && event.getAid().equals(videoHolder.currentAweme.getAid())) {
            dismissAdFragment();
            scrollToNext();
        }
    }

    /**
     * Only a visible panel starts listening; a hidden one waits for handlePageResume.
     */
    @Override
    public void onStart() {
        if (userVisible) {
            Logger.i("player_mob", getClass().getSimpleName() + " onStart, register observer");
            onPlayerReady();
        }
    }

    /**
     * Unregistering the listeners stops play_time reports while the panel is stopped, and removing
     * message 0 drops a tap still waiting out its double-tap window.
     */
    @Override
    public void onStop() {
        dismissPanels();
        Logger.i("player_mob", getClass().getSimpleName() + " onStop, unregister observer");
        unregisterObserver();
        handler.removeMessages(0);
    }

    public void removePageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(callback);
        }
    }

    /**
     * The value must be a PayloadHolder, or the cast throws ClassCastException.
     */
    @Override
    public void onResult(Object eventData) {
        handleEvent((PayloadHolder) eventData);
    }

    /**
     * Same walk as getCurrentFeedHolder but through getVideoHolderAt, so holders with
     * getItemPosition() of 2 are skipped. The match compares currentAweme by reference and
     * refreshes the holder's request id on every call.
     */
    public VideoViewHolder findVideoHolder() {
        if (mViewPager == null) {
            return null;
        }
        int childCount = mViewPager.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            VideoViewHolder holder = getVideoHolderAt(i);
            if (holder != null && adapter.getAwemeAt(this.mViewPager.getCurrentItem()) == holder.currentAweme) {
                holder.setRequestId(getRequestId());
                return holder;
            }
        }
        return null;
    }

    /**
     * Maps the feed kind to the last request argument; for example, pageType 3003 maps to 9, and
     * both 1001 and 2001 map to 4. Unlisted kinds use the overload without that argument, and the
     * aweme id and type pass through unchanged, with 0 and 1 between them.
     */
    public void sendMessageRequest(String aid, int type) {
        switch (pageType) {
            case 0:
                messageSender.startRequest(aid, 0, 1, type, 0);
                break;
            case 1:
                messageSender.startRequest(aid, 0, 1, type, 1);
                break;
            case 2:
                messageSender.startRequest(aid, 0, 1, type, 2);
                break;
            case 1000:
            case 2000:
                messageSender.startRequest(aid, 0, 1, type, 3);
                break;
            case 1001:
            case 2001:
                messageSender.startRequest(aid, 0, 1, type, 4);
                break;
            case 3002:
                messageSender.startRequest(aid, 0, 1, type, 5);
                break;
            case 3003:
                messageSender.startRequest(aid, 0, 1, type, 9);
                break;
            case 4000:
                messageSender.startRequest(aid, 0, 1, type, 6);
                break;
            case 4001:
                messageSender.startRequest(aid, 0, 1, type, 8);
                break;
            case 5000:
                messageSender.startRequest(aid, 0, 1, type, 7);
                break;
            case 8000:
                messageSender.startRequest(aid, 0, 1, type, 20);
                break;
            default:
                messageSender.startRequest(aid, 0, 1, type);
                break;
        }
    }

    /**
     * Starts from AwemeManager's log extras for the current item, or an empty object, and
     * overwrites the common keys from the current video holder.
     */
    public JSONObject buildEventParams() {
        JSONObject eventParams = AwemeManager.getInstance().buildLogExtras(
                adapter.getAwemeAt(mViewPager.getCurrentItem()), pageType);
        if (enterMethod == null) {
            throw new IllegalArgumentException();
        }
        if (eventParams == null) {
            eventParams = new JSONObject();
        }
        String groupId;
        String authorId;
        boolean isAutoOpen;
        String requestId;
        String logPb;
        // Without a video holder, request_id and log_pb become empty strings, and group_id and
        // author_id become null. org.json's put with a null value removes the key, so any such
        // value from the extras is dropped.
        VideoViewHolder holder = findVideoHolder();
        if (holder != null) {
            Aweme aweme = holder.currentAweme;
            groupId = AwemeEventUtils.getGroupId(aweme);
            authorId = AwemeEventUtils.getAuthorId(aweme);
            isAutoOpen = AutoPlayManager.INSTANCE.isEnabled();
            requestId = AwemeManager.getRequestId(aweme, pageType);
            logPb = LogPbCache.getInstance().getLogPb(requestId);
        } else {
            requestId = "";
            logPb = "";
            groupId = null;
            authorId = null;
            isAutoOpen = false;
        }
        try {
            eventParams.put("group_id", groupId);
            eventParams.put("author_id", authorId);
            eventParams.put("auto_play", isAutoOpen ? 1 : 0);
            eventParams.put("request_id", requestId);
            eventParams.put("log_pb", logPb);
            eventParams.put("enter_from", enterFrom);
            eventParams.put("page", getPageName());
            // An enterMethod of like_banner is sent as previous_page and leaves enter_method as
            // the extras had it.
            if ("like_banner".equals(enterMethod)) {
                eventParams.put("previous_page", enterMethod);
            } else {
                eventParams.put("enter_method", enterMethod);
            }
            // is_photo reads the item at the position field, not the pager's current item.
            if (adapter != null && AwemeStatusUtils.isVideo(adapter.getAwemeAt(position))) {
                eventParams.put("is_photo", 1);
            }
            if (!TextUtils.isEmpty(null)) {
                eventParams.put("content_source", null);
            }
            eventParams.put("is_detail", getPageType() == 2 ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventParams;
    }

    public void setSourcePage(String s) {
        sourcePage = s;
    }

    /**
     * The feed panels take their events from the EventBus.
     */
    @Override
    public int getEventMode() {
        return 1;
    }

    /**
     * Empty when the host fragment is not a BaseFragment.
     */
    public String getPageName() {
        if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getPageName();
        }
        return "";
    }

    /**
     * Only the current video holder and the adapter get the new kind; other bound holders keep the
     * old one.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        VideoViewHolder holder = findVideoHolder();
        if (holder != null) {
            holder.pageType = pageType;
        }
        if (adapter != null) {
            adapter.sourceType = this.pageType;
        }
    }

    public final void showToast(String toastText) {
        ToastUtils.showToast(activity, toastText);
    }

    /**
     * Needs the adapter and pager to be bound.
     */
    public String getRequestId() {
        return AwemeManager.getRequestId(adapter.getAwemeAt(mViewPager.getCurrentItem()), pageType);
    }

    /**
     * Casts the host activity to FragmentActivity, so a host of another type throws
     * ClassCastException; a null activity gives null.
     */
    public final FragmentManager getFragmentManager() {
        FragmentActivity activity = (FragmentActivity) this.activity;
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    /**
     * Updates the adapter's data, then every bound video holder whose author has the same uid. The
     * author's follow status is set, and the pair of new status and followerStatus goes to the
     * holder's view model. Nothing happens when the host is not ready.
     */
    public final void updateFollowStatus(FollowStatus followStatus) {
        if (!isHostReady()) {
            return;
        }
        adapter.updateFollowStatus(followStatus);
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            VideoViewHolder holder = getVideoHolderAt(i);
            if (holder != null) {
                Aweme aweme = holder.currentAweme;
                if (aweme != null && aweme.getAuthor() != null
                        && AdUtils.isSameString(holder.currentAweme.getAuthor().getUid(), followStatus.getUserId())) {
                    holder.currentAweme.getAuthor().setFollowStatus(followStatus.getFollowStatus());
                    holder.viewModel.getCollectCounts().setValue(
                            new kotlin.Pair<>(followStatus.getFollowStatus(), holder.currentAweme.getAuthor().followerStatus));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AwemeCallbackEntry entry) {
        // Only the current holder receives the entry.
        BaseFeedViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            holder.bindEvent(entry);
        }
    }

    /**
     * Acts only while the host is visible. A value of 1 makes the current holder visible and fades
     * the detail back view out; any other value hides the holder and fades the back view in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        if (holder != null && isHostVisible()) {
            BaseFeedViewHolder currentHolder = getCurrentFeedHolder();
            if (currentHolder == null) {
                return;
            }
            if (holder.value == 1) {
                currentHolder.setUserVisible(true);
                if (fragment instanceof DetailFragment) {
                    ((DetailFragment) fragment).fadeOutBackView();
                }
            } else {
                currentHolder.setUserVisible(false);
                if (fragment instanceof DetailFragment) {
                    ((DetailFragment) fragment).fadeInBackView();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowStatus followStatus) {
        updateFollowStatus(followStatus);
    }

    /**
     * Types 3 and 4 carry an aweme id as a String, and every bound holder showing that id re-runs
     * onAttached. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent event) {
        if (!isHostReady()) {
            return;
        }
        int childCount = mViewPager.getChildCount();
        int type = event.type;
        if (type == 3 || type == 4) {
            String id = (String) event.payload;
            for (int i = 0; i < childCount; i++) {
                BaseFeedViewHolder holder = getHolderForChild(i);
                if (holder != null && holder.getAweme() != null && AdUtils.isSameString(holder.getAweme().getAid(), id)) {
                    holder.onAttached();
                }
            }
        }
    }

    /**
     * Type 28 closes the comment dialog. Types 2, 13 and 14 carry an aweme id as a String: type 2
     * passes it to commentPanel when one is set, and type 14 re-runs onAttached on holders with
     * that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayloadHolder eventHolder) {
        if (isHostReady() && eventHolder != null) {
            int type = eventHolder.type;
            if (type == 28) {
                dismissCommentFragment();
                return;
            }
            if (type != 14 && type != 13 && type != 2) {
                return;
            }
            String id = (String) eventHolder.payload;
            if (eventHolder.type == 2) {
                UrlFilter panel = commentPanel;
                if (panel != null) {
                    panel.accept(id);
                }
            }
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                BaseFeedViewHolder holder = getHolderForChild(i);
                if (holder != null && holder.getAweme() != null && AdUtils.isSameString(holder.getAweme().getAid(), id)
                        && eventHolder.type == 14) {
                    holder.onAttached();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedNoticeEvent event) {
        throw new NullPointerException();
    }

    /**
     * Empty here. Follow, unfollow, like, unlike, comment, login prompts and onStop call it first,
     * so a subclass can close its panels by overriding it.
     */
    public void dismissPanels() {
    }

    @Override
    public int getPanelType() {
        return 1;
    }

    /**
     * Empty hooks for subclasses covering page scrolls, refresh end, refresh start, load state,
     * loaded data, data init and load errors.
     */
    public void onPageScrolled(int position) {
    }

    /**
     * 供子类重写
     */
    public abstract boolean isDetailMode();

    public void onRefreshEnd() {
    }

    public void setRefreshing(boolean fromIdleState) {
    }

    @Override
    public void onLoadStateChanged(String status) {
    }

    @Override
    public void onDataLoaded(List list, int requestType) {
    }

    public void initData() {
    }

    @Override
    public void onLoadError(Exception e) {
    }
}
