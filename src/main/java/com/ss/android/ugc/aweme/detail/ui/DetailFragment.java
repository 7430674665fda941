/*
 * Shows a full-screen, swipeable list of videos opened from another screen, and picks how that
 * list is fed from the "video_from" argument. newInstance packs VideoDetailParams into the
 * arguments. onViewCreated reads them back, sets up the views and component registry, then pairs
 * listPresenter with a data request, for most sources reusing the data source left in AwemeManager
 * when its type fits. onGlobalLayout runs once to put the already-loaded items into mPanel's pager
 * at the opened video, then clears both the shared AwemeManager data source and the cached feed
 * state, so each must be read before the first layout. Later loads go through reportEvent, which
 * routes each source to its presenter call, and EventBus handlers registered between onStart and
 * onStop update tracking labels, switch the page or finish the activity.
 */
package com.ss.android.ugc.aweme.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.R2;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

import app.base.fragment.component.FragmentComponentAdapter;
import app.base.fragment.component.FragmentComponent;
import app.theme.appearance.log.JsonBuilder;
import app.splash.cache.AnimUtils;
import app.client.shared.core.main.base.PanelCodes;
import app.client.shared.core.main.base.fragment.BaseFragment;
import app.feed.challenge2.ChallengeFeedLoader;
import app.feed.response.ChallengeFeedResponse;
import collect.state.CollectListModel;
import app.ui.presenter.BasePresenterImpl;
import app.analytics.event2.BaseRequest;
import app.analytics.event2.EventHelper;
import app.analytics.event2.RequestPresenter;
import app.analytics.event2.presenter.BaseFeedPresenter;
import app.analytics.event2.presenter.PresenterView;
import d.s.a.c0.a.a0.livedata.ViewModelFactoryOwner;
import d.s.a.c0.a.a0.layout.UiModuleManager;
import feed.detail.response.AwemeDetailResponse;
import app.detail.fragment.DetailFragmentHolder;
import app.detail.presenter.DetailItemContext;
import app.detail.presenter.DetailItemHolder;
import app.detail.presenter.DetailItemViewModel;
import app.detail.presenter.DetailViewModelFactory;
import feed.detail.panel.PanelLoadMoreListener;
import feed.detail.panel.PanelSeekListener;
import app.detail.params.VideoDetailParams;
import feed.detail.loader.AwemeDetailLoader;
import feed.detail.loader.AwemeDetailPresenter;
import feed.detail.loader.AwemeListLoader;
import feed.detail.loader.AwemeListPresenter;
import app.discovery.feed.ChannelFeedRequest;
import app.discovery.feed.HotspotFeedRequest;
import app.discovery.feed.LearningFeedRequest;
import app.discovery.tabs.TabFragmentFactory;
import app.client.shared.core.main.eventbus.EventBusHelper;
import app.client.shared.core.main.events.detail.DetailEvent;
import app.video.control.ClickData;
import app.video.control.VideoActionHandler;
import app.feed.common.InstanceHolder;
import app.feed.model.FeedState;
import app.sticker.list.StickerAwemeListPresenter;
import app.sticker.list.StickerFeedResponse;
import app.player.prestart.AwemeManager;
import app.feed.event.EmptyEventH;
import app.feed.event.LabelHolder;
import app.feed.event.LabelIndex;
import app.feed.event.PositionHolder;
import app.feed.event.StringHolder;
import app.feed.event.TextHolder;
import app.feed.listener2.FeedGuard;
import app.feed.listener2.FeedHandle;
import app.client.shared.core.main.feed.listener.FeedItemListener;
import app.client.shared.core.main.feed.listener.FeedLoadListener;
import app.feed.coldboot.FeedLoadRequest;
import app.feed.coldboot.VisibilityUpdateTask;
import app.feed.FollowFeedModel;
import app.feed.FollowFeedPresenter;
import app.feed.list.FeedListLoader;
import app.feed.net.model.AwemeListPage;
import app.profile.follow.ProfileAwemeListModel;
import app.hotspot.HotSpotListLoader;
import app.client.shared.core.main.search.hotspot.HotSpotListPresenter;
import app.search.suggest.VideoSearchLoader;
import app.search.suggest.VideoSearchMonitor;
import app.teen.mode.util.TeenModeReporter;
import app.teen.profile.model.FavoriteListModel;
import app.teen.profile.model.WorkListModel;
import app.teen.feed.TeenFeedPresenter;
import app.teen.feed.TeenLikeAwemeListPresenter;
import app.feed.refresh.AwemeCardData;
import app.client.shared.core.main.utils.AwemeTypeUtils;
import app.common.monitor.report.CrashReporter;
import app.common.ui.util.UiUtils;

import androidx.lifecycle.ViewModelProvider;
import f.v.t;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

public class DetailFragment
        extends BaseFragment
        implements FeedGuard, FeedLoadListener, FeedItemListener, ViewTreeObserver.OnGlobalLayoutListener,
        ViewModelFactoryOwner {
    /**
     * Every PatchProxy.proxy call in this class passes this field with its own number. When the
     * returned result isSupported, the method returns that result, or just returns, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The literal is the receiver, so null gives false. onViewCreated and reportEvent both use
     * this test to route "from_hot" down the same branch.
     */
    public static boolean isHotSource(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14916);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "from_hot".equals(str);
    }

    /**
     * True for "from_hot", for any value t.x accepts against "from_nearby", and for
     * "from_follow_tab". Every other value, null included, gives false unless a proxied result
     * says otherwise.
     */
    public static boolean isFollowSource(String str) {
        boolean isFollow = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14926);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isHotSource(str) && !t.x(str, "from_nearby")) {
            // The follow-tab test has its own proxy number. When that number is supported, its
            // inverted result decides; otherwise TextUtils.equals decides, and it accepts null.
            PatchProxyResult followTabResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14913);
            if (followTabResult.isSupported ? !((Boolean) followTabResult.result).booleanValue()
                    : !TextUtils.equals(str, "from_follow_tab")) {
                isFollow = false;
            }
        }
        return isFollow;
    }

    /**
     * Tracking labels for this page. They are created in the view setup block and later rewritten
     * by the LabelHolder, TextHolder and StringHolder events.
     */
    public AwemeCardData eventTracker;
    @BindView(R2.id.layout)
    public View mLayout;
    @BindView(R2.id.back)
    public View mBackView;
    @BindView(R2.id.slide_switch_layout)
    public SlideSwitchLayout mSlideSwitchLayout;
    @BindView(R2.id.load_more_layout)
    public LoadMoreFrameLayout mLoadMoreLayout;
    @BindView(R2.id.refresh_layout)
    public FeedSwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.car_status_view)
    public CarStatusView mStatusView;
    @BindView(R2.id.video_seek_bar)
    public VideoSeekBarWidget mVideoSeekBarWidget;
    public Aweme currentAweme;
    /** The uid of the author whose page the detail list last showed. */
    public String extraTag;
    /**
     * Stays null when the no-network check leaves the view setup block early, and
     * showHotSpotDetailInfo tests for that.
     */
    public DetailItemViewModel mViewModel;
    /**
     * Chosen in onViewCreated from videoFrom. isGuardActive, reportEvent and reportEventWithType
     * use it without a null check, so none of them may run before onViewCreated has set it.
     */
    public RequestPresenter listPresenter;
    public String awemeId;
    public String awemeIds;
    public String awemeType;
    /**
     * Event label from the arguments, "" when absent. It also becomes mPanel.enterFrom and the
     * first eventTracker.type, and the value "discovery" switches reportEvent to the id-list
     * request.
     */
    public String eventType;
    public String userId;
    public String secUid;
    public String challengeId;
    public String musicId;
    /**
     * Source key that picks the presenter, request and page type in onViewCreated and the request
     * call in reportEvent. A null or unlisted value falls through to the single-aweme detail
     * loader.
     */
    public String videoFrom;
    public String page;
    public String channelId;
    public String channelMobName;
    /**
     * Is -1 when absent. It is passed to TabFragmentFactory when a discovery page gets no matching
     * data source.
     */
    public int customChannel;
    public String invitationCode;
    public String invitor;
    /**
     * Is -1 when absent. It is added to each source's page-type base, so from_music with videoType
     * 0 gives page type 4000.
     */
    public int videoType;
    public String searchKeyword;
    public String challengeProfileFrom;
    public String poiId;
    public String stickerId;
    public String enterMethod;
    public String contentSource;
    public boolean isHashtag = false;
    public boolean isSurfaceView = true;
    /**
     * Start index for a newly built HotSpotListLoader. It is 0 when the argument is missing.
     */
    public int hotSpotInitPosition;

    /**
     * Created with the fragment and kept for its whole life. onViewCreated wires it to the
     * presenter, this fragment and the views, and getChildPanels registers it.
     */
    public DetailFragmentPanel mPanel = new DetailFragmentPanel();
    /**
     * When true, finishActivity returns without finishing the activity.
     */
    public boolean finishing = false;

    /**
     * Receives its root and the DetailItemHolder module in the view setup, and releases that
     * module in onDestroyView.
     */
    public UiModuleManager componentRegistry = new UiModuleManager();

    public DetailFragment() {
        new DecelerateInterpolator();
    }

    /**
     * Resets mLayout to the current screen width with a height of -1 (MATCH_PARENT), so the page
     * follows the window after it enters or leaves multi-window mode.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInMultiWindowMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14943).isSupported) {
            return;
        }
        int width = UiUtils.getScreenWidth(getContext());
        Logger.i("DetailFragmentTest", "onMultiWindowsModeChanged: width is " + width);
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
    }

    /**
     * The base class is updated first, then the panel is told so its playback can follow
     * visibility.
     */
    @Override
    public void onVisibilityChanged(boolean isFragmentVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFragmentVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14935).isSupported) {
            return;
        }
        super.onVisibilityChanged(isFragmentVisible);
        mPanel.onUserVisibleChanged(isFragmentVisible);
    }

    /**
     * Returns false while a request is in flight. Otherwise it sets a pending flag on the
     * presenter types that have one, or on the panel for any other type, and starts a mode-4 load
     * through reportEvent. It then returns that call's result.
     */
    @Override
    public boolean isGuardActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14925);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (listPresenter.isRequesting()) {
            return false;
        } else {
            if (listPresenter instanceof VisibilityUpdateTask) {
                ((VisibilityUpdateTask) listPresenter).pendingChange = true;
            } else if (listPresenter instanceof FollowFeedPresenter) {
                ((FollowFeedPresenter) listPresenter).pendingRefresh = true;
            } else {
                mPanel.isLoadingMore = true;
            }

            return reportEvent(4);
        }
    }

    /**
     * Adds mPanel under PanelCodes.CODE_SECOND to the child panels that the base class returns.
     */
    @Override
    public SparseArray<FragmentComponent> getChildPanels() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14946);
        if (result.isSupported) {
            return (SparseArray<FragmentComponent>) result.result;
        }
        SparseArray<FragmentComponent> array = super.getChildPanels();
        array.append(PanelCodes.CODE_SECOND, mPanel);
        return array;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    /**
     * Taken from the "page" argument, and "" when absent.
     */
    @Override
    public String getPageName() {
        return page;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14928).isSupported) {
            return;
        }
        if (event != null && mSlideSwitchLayout != null && getActivity() != null) {
            throw null;
        }
    }

    /**
     * Only VideoDetailParams fields travel through the arguments. Nullable boxed fields get
     * defaults here: videoType -1, enterpriseType 0, isHashTag false, useSurfaceView true and
     * secUid "". The capacity of 1 given to Bundle is only a starting size and grows as keys are
     * added.
     */
    public static DetailFragment newInstance(VideoDetailParams videoDetailParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoDetailParams}, null, changeQuickRedirect, true, 14941);
        if (result.isSupported) {
            return (DetailFragment) result.result;
        }

        Bundle bundle = new Bundle(1);
        bundle.putString("id", videoDetailParams.aid);
        bundle.putString("ids", videoDetailParams.ids);
        // Each key here must match the key read in onViewCreated. If one side is renamed, the
        // reader silently gets its default instead.
        bundle.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", videoDetailParams.eventLabel);
        bundle.putInt("video_type", videoDetailParams.videoType == null ? -1 : videoDetailParams.videoType);
        bundle.putString("video_from", videoDetailParams.videoFrom);
        bundle.putString("userid", videoDetailParams.userId);
        bundle.putString("music_id", videoDetailParams.musicId);
        bundle.putString("challenge_id", videoDetailParams.challengeId);
        bundle.putString("channel_id", videoDetailParams.channelId);
        bundle.putString("channel_mob_name", videoDetailParams.tabName);
        bundle.putInt("custom_channel", videoDetailParams.customChannel);
        bundle.putString("invitation_code", videoDetailParams.invitationCode);
        bundle.putString("invitor", videoDetailParams.invitor);
        bundle.putInt("profile_enterprise_type", videoDetailParams.enterpriseType == null ? 0 : videoDetailParams.enterpriseType);
        bundle.putString("video_challenge_profile_from", videoDetailParams.videoChallengeProfileFrom);
        bundle.putString("enter_method", videoDetailParams.enterMethod);
        bundle.putBoolean("extra_challenge_is_hashtag", videoDetailParams.isHashTag == null ? false : videoDetailParams.isHashTag);
        bundle.putString("search_keyword", videoDetailParams.searchKeyword);
        bundle.putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", videoDetailParams.useSurfaceView == null ? true : videoDetailParams.useSurfaceView);
        bundle.putString("content_source", videoDetailParams.contentSource);
        bundle.putString("sec_uid", videoDetailParams.secUid == null ? "" : videoDetailParams.secUid);
        bundle.putString("page", videoDetailParams.page);
        bundle.putInt("hot_spot_init_position", videoDetailParams.hotSpotEnterPosition);

        DetailFragment fragment = new DetailFragment();
        fragment.a3(bundle);
        return fragment;
    }


    /**
     * Runs in three stages: it reads the arguments into fields, sets up the views and component
     * registry, then pairs listPresenter with a request chosen by videoFrom and starts the first
     * load when nothing is already loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14927).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // getArguments is used without a null check, so the fragment has to be built through
        // newInstance or otherwise given arguments.
        Bundle bundle = getArguments();
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14923).isSupported) {
            awemeId = bundle.getString("id");
            awemeIds = bundle.getString("ids");
            eventType = bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "");
            userId = bundle.getString("userid", "");
            secUid = bundle.getString("sec_uid", "");
            videoType = bundle.getInt("video_type", -1);
            videoFrom = bundle.getString("video_from");
            challengeProfileFrom = bundle.getString("video_challenge_profile_from", "");
            challengeId = bundle.getString("challenge_id");
            stickerId = bundle.getString("sticker_id");
            channelId = bundle.getString("channel_id", "");
            channelMobName = bundle.getString("channel_mob_name", "");
            customChannel = bundle.getInt("custom_channel", -1);
            poiId = bundle.getString("challenge_id");
            musicId = bundle.getString("music_id");
            invitationCode = bundle.getString("invitation_code");
            invitor = bundle.getString("invitor");
            bundle.getInt("profile_enterprise_type", 0);
            enterMethod = bundle.getString("enter_method");
            isHashtag = bundle.getBoolean("extra_challenge_is_hashtag", false);
            searchKeyword = bundle.getString("search_keyword");
            // No default is given here, so a bundle without this key reads false. newInstance
            // always writes the key, and writes true unless the params say otherwise.
            isSurfaceView = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
            contentSource = bundle.getString("content_source");
            page = bundle.getString("page", "");
            hotSpotInitPosition = bundle.getInt("hot_spot_init_position", 0);
        }

        // Without network the view setup stops here; the list setup below still runs.
        initViews:
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14944).isSupported) {
            mStatusView.setBuilder(CarStatusView.Builder.from(getContext()));

            // Created before the network check, so the event handlers that write eventTracker
            // still find it when the setup stops early.
            eventTracker = new AwemeCardData();
            eventTracker.type = eventType;

            BaseListFragmentPanel panel = mPanel;
            if (panel != null) {
                String s = enterMethod;
                // The panel keeps its existing enterMethod when the argument is null or empty.
                if (!PatchProxy.proxy(new Object[]{s}, panel, DetailFragmentPanel.changeQuickRedirect, false, 14868).isSupported
                        && !TextUtils.isEmpty(s)) {
                    panel.enterMethod = s;
                }
                // Leaving the block here skips the slide-layout settings, the autoplay flag, the
                // registry setup and the view model, so mViewModel stays null for this view.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    UiUtils.showToast(getActivity(), R.string.network_unavailable);
                    break initViews;
                }
            }

            // The slide layout is locked: both normal scrolling and scrolling to the camera page
            // are turned off. Its fling-end callback goes to a DetailFragmentHolder bound to this
            // fragment.
            mSlideSwitchLayout.setCanScrollToCamera(false);
            mSlideSwitchLayout.setCanScroll(false);
            mSlideSwitchLayout.setOnFlingEndListener(new DetailFragmentHolder(this));
            // Autoplay follows the surface-view argument.
            mPanel.enableAutoPlay = isSurfaceView;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14947).isSupported) {
                UiModuleManager registry = componentRegistry;
                DetailItemHolder holder = new DetailItemHolder(mLayout);
                Context context = W2();
                if (!PatchProxy.proxy(new Object[]{holder, context, this}, registry, changeQuickRedirect, false, 17096).isSupported) {
                    // The registry needs the fragment reference before initRoot builds its root
                    // from the holder and the context.
                    registry.fragment = this;
                    registry.initRoot(holder, context);
                }

                UiModuleManager itemRegistry = componentRegistry;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14933);
                DetailItemContext delegate = result.isSupported ? (DetailItemContext) result.result
                        : new DetailItemContext(videoFrom, this);
                // The page's DetailItemContext is attached under the DetailItemHolder class key,
                // which onDestroyView later unbinds.
                itemRegistry.attachModule(DetailItemHolder.class, delegate);
                // The ViewModelProvider is scoped to this fragment, so repeated lookups return the
                // same DetailItemViewModel for the fragment's lifetime.
                mViewModel = new ViewModelProvider(this).get(DetailItemViewModel.class);
            }
        }

        // Registers onGlobalLayout. The listener removes itself on its first run, and
        // onDestroyView removes it again in case that first layout never happened.
        mLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mPanel.enterFrom = eventType;
        mPanel.setSourcePage(videoFrom);
        mPanel.tabName = channelMobName;
        mPanel.bindViews(view, savedInstanceState);
        // Pull-to-refresh is turned off on this page.
        mRefreshLayout.setEnabled(false);
        // Data source handed over by the opening screen. It is read here to pick or reuse a
        // request, and read again and then cleared in onGlobalLayout.
        PresenterView dataSource = AwemeManager.getInstance().dataSource;
        // Stays -1 only in the default and chat-less fallback branch; every other source sets a
        // base plus videoType where used. For example, from_music with videoType 2 gives 4002, and
        // from_hot_spot_list gives 13000.
        int pageType = -1;

        // Cached list state from the opening screen. It seeds the music, challenge and sticker
        // loaders and is cleared in onGlobalLayout.
        FeedState feedState = InstanceHolder.Holder.instance.state;
        BaseRequest request = null;
        // Set for the music, challenge and sticker branches whether or not feedState exists. Those
        // pages therefore never show the loading state or start a first request at the end of this
        // method.
        boolean isLoaded = false;
        if ("from_time_line".equals(videoFrom)) {
            listPresenter = new VisibilityUpdateTask();
            ((VisibilityUpdateTask) listPresenter).listener = mPanel;
            // A handed-over FeedLoadRequest is reused so the list already loaded carries on.
            // Otherwise a new FeedLoadRequest(10) is built, and because it is new it triggers the
            // first request at the end.
            if (dataSource != null && dataSource instanceof FeedLoadRequest) {
                request = (FeedLoadRequest) dataSource;
            } else {
                request = new FeedLoadRequest(10);
            }
            pageType = 2;
        } else if (isHotSource(videoFrom)) {
            listPresenter = new VisibilityUpdateTask();
            ((VisibilityUpdateTask) listPresenter).listener = mPanel;
            if (dataSource != null && dataSource instanceof FeedLoadRequest) {
                request = (FeedLoadRequest) dataSource;
            } else {
                request = new FeedLoadRequest(10);
            }
            pageType = 0;
        } else if ("from_profile_self".equals(videoFrom) || "from_profile_other".equals(videoFrom)) {
            // The own profile with videoType 4 uses the collect-list presenter and model, and its
            // page type becomes 1004.
            if ("from_profile_self".equals(videoFrom) && 4 == videoType) {
                pageType = videoType + 1000;
                listPresenter = new BasePresenterImpl();
                if (dataSource != null && dataSource instanceof CollectListModel) {
                    request = (CollectListModel) dataSource;
                } else {
                    request = new CollectListModel();
                }
            } else {
                // Own profile with videoType 0 gives 1000; another user's profile with videoType 1
                // gives 2001.
                pageType = ("from_profile_self".equals(videoFrom) ? 1000 : 2000) + videoType;
                listPresenter = new BaseFeedPresenter<>();
                if (dataSource != null && dataSource instanceof ProfileAwemeListModel) {
                    request = (ProfileAwemeListModel) dataSource;
                } else {
                    request = new ProfileAwemeListModel();
                }
            }
        } else if ("from_teen_self_like".equals(videoFrom)) {
            pageType = videoType + 1000;
            listPresenter = new TeenLikeAwemeListPresenter();
            if (dataSource != null && dataSource instanceof FavoriteListModel) {
                request = (FavoriteListModel) dataSource;
            } else {
                request = new FavoriteListModel();
            }
        } else if ("from_teen_author_post".equals(videoFrom)) {
            pageType = videoType + 2000;
            listPresenter = new TeenFeedPresenter();
            if (dataSource != null && dataSource instanceof WorkListModel) {
                request = (WorkListModel) dataSource;
            } else {
                request = new WorkListModel();
            }
        } else if ("from_music".equals(videoFrom)) {
            pageType = videoType + 4000;
            listPresenter = new BaseFeedPresenter<>();
            request = new FeedListLoader();
            if (feedState != null) {
                List<Aweme> items = feedState.items;
                long timestamp = feedState.timestamp;
                int count = feedState.count;
                // Seeds the new loader with the cached list: the cursor comes from timestamp,
                // hasMore from count, and the aweme list from items.
                if (!PatchProxy.proxy(new Object[]{items, new Long(timestamp), new Integer(count)}, request,
                        FeedListLoader.changeQuickRedirect, false, 17992).isSupported) {
                    AwemeListPage response = new AwemeListPage();
                    request.data = response;
                    response.cursor = timestamp;
                    response.hasMore = count;
                    response.awemeList = items;
                }
            }
            isLoaded = true;
        } else if ("from_challenge".equals(videoFrom)) {
            pageType = videoType + 3000;
            listPresenter = new BaseFeedPresenter<>();
            request = new ChallengeFeedLoader();
            if (feedState != null) {
                List<Aweme> items = feedState.items;
                long timestamp = feedState.timestamp;
                int count = feedState.count;
                if (!PatchProxy.proxy(new Object[]{items, new Long(timestamp), new Integer(count)}, request,
                        ChallengeFeedLoader.changeQuickRedirect, false, 13804).isSupported) {
                    ChallengeFeedResponse response = new ChallengeFeedResponse();
                    request.data = response;
                    response.cursor = timestamp;
                    response.hasMore = count;
                    response.awemeList = items;
                }
            }
            isLoaded = true;
        } else if ("from_sticker".equals(videoFrom)) {
            pageType = videoType + 10000;
            listPresenter = new BaseFeedPresenter<>();
            request = new StickerAwemeListPresenter();
            if (feedState != null) {
                List<Aweme> items = feedState.items;
                long timestamp = feedState.timestamp;
                int count = feedState.count;
                if (!PatchProxy.proxy(new Object[]{items, new Long(timestamp), new Integer(count)}, request,
                        StickerAwemeListPresenter.changeQuickRedirect, false, 13612).isSupported) {
                    StickerFeedResponse response = new StickerFeedResponse();
                    request.data = response;
                    response.cursor = timestamp;
                    response.hasMore = count;
                    response.awemeList = items;
                }
            }
            isLoaded = true;
        } else if ("from_window_following".equals(videoFrom)) {
            // This source has no fallback request. Without a handed-over data source the activity
            // is finished and the method returns before the panel is wired.
            pageType = 8000;
            listPresenter = new BaseFeedPresenter<>();
            if (dataSource == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            // The handed-over source is used as it is, whatever its type.
            request = dataSource;
        } else if ("from_follow_tab".equals(videoFrom)) {
            pageType = 1;
            listPresenter = new FollowFeedPresenter();
            ((FollowFeedPresenter) listPresenter).stateView = mPanel;
            if (dataSource != null && dataSource instanceof FollowFeedModel) {
                request = (FollowFeedModel) dataSource;
            } else {
                request = new FollowFeedModel();
            }
        } else if ("from_nearby".equals(videoFrom)) {
            pageType = 7;
            listPresenter = new VisibilityUpdateTask();
            ((VisibilityUpdateTask) listPresenter).listener = mPanel;
            if (dataSource != null && dataSource instanceof FeedLoadRequest) {
                request = (FeedLoadRequest) dataSource;
            } else {
                request = new FeedLoadRequest(10);
            }
        } else if ("from_follow".equals(videoFrom)) {
            pageType = 1;
            listPresenter = new VisibilityUpdateTask();
            ((VisibilityUpdateTask) listPresenter).listener = mPanel;
            if (dataSource != null && dataSource instanceof FeedLoadRequest) {
                request = (FeedLoadRequest) dataSource;
            } else {
                request = new FeedLoadRequest(10);
            }
        } else if ("from_search".equals(videoFrom)) {
            pageType = 11000;
            listPresenter = new VideoSearchMonitor();
            if (dataSource != null && dataSource instanceof VideoSearchLoader) {
                request = (VideoSearchLoader) dataSource;
            } else {
                request = new VideoSearchLoader();
            }
        } else if ("from_discovery".equals(videoFrom)) {
            pageType = 12000;
            listPresenter = new BaseFeedPresenter<>();
            // When the source is none of the three known request types, null included, a request
            // is built from customChannel instead.
            if (dataSource instanceof HotspotFeedRequest) {
                request = (HotspotFeedRequest) dataSource;
            } else if (dataSource instanceof LearningFeedRequest) {
                request = (LearningFeedRequest) dataSource;
            } else if (dataSource instanceof ChannelFeedRequest) {
                request = (ChannelFeedRequest) dataSource;
            } else {
                request = TabFragmentFactory.INSTANCE.createFragment(customChannel);
            }
        } else if ("from_hot_spot_list".equals(videoFrom)) {
            pageType = 13000;
            listPresenter = new HotSpotListPresenter();
            if (dataSource != null && dataSource instanceof HotSpotListLoader) {
                request = (HotSpotListLoader) dataSource;
            } else {
                // A new loader starts at hotSpotInitPosition.
                request = new HotSpotListLoader(hotSpotInitPosition);
            }
        } else if ("from_chat".equals(videoFrom)) {
            pageType = 7000;
            listPresenter = new AwemeDetailPresenter();
            request = new AwemeDetailLoader();
        } else {
            // Any other source, null included, loads a single aweme by id.
            listPresenter = new AwemeDetailPresenter();
            request = new AwemeDetailLoader();
        }

        mPanel.setPageType(pageType);

        mPanel.awemeId = awemeId;
        // The panel calls back into this fragment for adapter help, load-more and comments.
        mPanel.detailAdapterHelper = this;
        mPanel.loadMoreListener = this;
        mPanel.commentPanel = this;
        mPanel.enterFrom = eventType;
        PatchProxyResult profileResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14930);
        // myProfile is true only for the own-profile and own-likes sources.
        mPanel.myProfile = profileResult.isSupported ? ((Boolean) profileResult.result).booleanValue()
                : "from_profile_self".equals(videoFrom) || "from_teen_self_like".equals(videoFrom);
        mPanel.detailListener = new DetailFragmentListener(this);

        // The follow-tab presenter takes the panel as its secondaryPresenter instead of as its
        // model. The cast depends on the follow-tab branch above having built a
        // FollowFeedPresenter.
        if ("from_follow_tab".equals(videoFrom)) {
            ((FollowFeedPresenter) listPresenter).secondaryPresenter = mPanel;
        } else {
            listPresenter.model = mPanel;
        }
        if (listPresenter instanceof BaseFeedPresenter) {
            ((BaseFeedPresenter) listPresenter).panel = mPanel;
        }
        // Attaching comes after the panel links are in place.
        listPresenter.attach(request);
        // When a handed-over challenge or music loader satisfies t.Y on its items, a mode-1 page
        // request is made. reportPageEvent acts only for the from_music and from_challenge
        // sources, passing 2 or 0 in the slot where reportEvent passes videoType.
        if (dataSource instanceof ChallengeFeedLoader && t.Y(((ChallengeFeedLoader) dataSource).getItems2())) {
            reportPageEvent(1, 2);
        } else if (dataSource instanceof FeedListLoader && t.Y(((FeedListLoader) dataSource).getItems2())) {
            reportPageEvent(1, 0);
        }
        // A first load runs only for a newly built request. A reused data source already holds
        // items, and the seeded loaders set isLoaded. Mode 1 maps to request type 1 on the paths
        // that go through reportEventWithType.
        if (request != null && request != dataSource && !isLoaded) {
            mPanel.showLoadingState();
            reportEvent(1);
        }
    }

    /**
     * Starts a mode-4 request through reportEvent, which does nothing while a request is already
     * running.
     */
    @Override
    public void onPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14942).isSupported) {
            return;
        }
        reportEvent(4);
    }

    /**
     * Runs after the first layout, once the pager can take a position. It fills the panel's
     * adapter from the handed-over data source or the cached feed state, moves to the opened
     * aweme, sets up the load-more and seek-bar listeners, and then clears both shared handoffs.
     */
    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14964).isSupported) {
            return;
        }
        View layout = this.mLayout;
        if (layout != null) {
            // Removing the listener first stops later layouts from refilling the adapter and
            // resetting the position.
            layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        DetailFragmentPanel panel = mPanel;
        if (!PatchProxy.proxy(new Object[0], panel, DetailFragmentPanel.changeQuickRedirect, false, 14873).isSupported) {
            // Position 0 is kept when no item in the list passes the test against panel.awemeId.
            panel.position = 0;
            PresenterView dataSource = AwemeManager.getInstance().dataSource;
            List list;
            if (dataSource == null) {
                list = null;
            } else {
                list = dataSource.getItems2();
            }
            if (dataSource instanceof FollowFeedModel) {
                // A FollowFeedModel supplies its list through getAwemeList, which replaces the
                // getItems2 result.
                list = ((FollowFeedModel) dataSource).getAwemeList();
            }
            boolean hasMore;
            if (dataSource != null && dataSource.hasMore()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            // Fall back to the cached feed state when the data source has no items.
            FeedState feedState = InstanceHolder.Holder.instance.state;
            if (t.Y(list) && feedState != null) {
                list = feedState.items;
                // In this fallback only a count of exactly 1 means more items exist. A count of 0
                // or 2 gives false.
                hasMore = feedState.count == 1;
            }
            if (!t.Y(list)) {
                // The first index whose aid passes t.x against panel.awemeId becomes the position,
                // and the search stops there.
                for (int i = 0; i < list.size(); i++) {
                    Aweme aweme = (Aweme) list.get(i);
                    if (aweme != null && t.x(aweme.getAid(), panel.awemeId)) {
                        panel.position = i;
                        break;
                    }
                }
                panel.adapter.setData(list);
                // hasHeader mirrors hasMore.
                panel.adapter.hasHeader = hasMore;
                // setCurrentItem jumps without animation. Any exception it throws is reported and
                // swallowed, so the rest of the setup still runs.
                try {
                    panel.mViewPager.setCurrentItem(panel.position, false);
                } catch (Exception e) {
                    CrashReporter.logException(e, "onGlobalLayout");
                }
                Aweme aweme = panel.adapter.getAwemeAt(panel.position);
                // Photo items get a message request plus "show" and "video_play" events, both with
                // is_photo set to "1". The video_play payload also gets the teen-mode parameter
                // added.
                if (AwemeTypeUtils.isPhoto(aweme)) {
                    panel.sendMessageRequest(aweme.getAid(), 2);
                    JSONObject object = JsonBuilder.newBuilder().put("is_photo", "1").build();
                    EventHelper.onEvent(MobClick.obtain().setEventName("show").setLabelName(panel.enterFrom)
                            .setValue(aweme.getAid()).setJsonObject(object));
                    EventHelper.onEvent(MobClick.obtain().setEventName("video_play").setLabelName(panel.enterFrom)
                            .setValue(aweme.getAid()).setJsonObject(TeenModeReporter.INSTANCE.addTeenModeParam(object)));
                }
            }
            // The empty footer appears only when there is no more data and loadMoreState is -1.
            // Any other combination resets the load-more state instead.
            if (!hasMore && panel.mLoadMoreLayout.loadMoreState == -1) {
                panel.mLoadMoreLayout.showLoadMoreEmpty();
            } else {
                panel.mLoadMoreLayout.resetLoadMoreState();
            }
            LoadMoreFrameLayout loadMoreLayout = panel.mLoadMoreLayout;
            ViewPager2 viewPager = panel.mViewPager;
            FeedSwipeRefreshLayout refreshLayout = panel.mRefreshLayout;
            // loadMoreLayout is given the pager and the refresh layout before its listener is set.
            loadMoreLayout.viewPager = viewPager;
            loadMoreLayout.refreshLayout = refreshLayout;
            loadMoreLayout.setLoadMoreListener(new PanelLoadMoreListener(panel));
            panel.mVideoSeekBarWidget.addSeekBarChangeListener(new PanelSeekListener(panel));
        }
        // Clearing both handoffs makes them single-use, so a later detail page cannot pick up this
        // page's list. It also means onViewCreated must read them before this method runs.
        AwemeManager.getInstance().dataSource = null;
        InstanceHolder.Holder.instance.state = null;
    }

    public void fadeOutBackView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14969).isSupported) {
            return;
        }
        // Starting from the current alpha lets a fade that is still running continue from where it
        // is rather than jumping.
        AnimUtils.fadeAlpha(this.mBackView, this.mBackView.getAlpha(), 0f);
    }

    public void fadeInBackView() {
        AnimUtils.fadeAlpha(this.mBackView, this.mBackView.getAlpha(), 1f);
    }

    /**
     * Shows the hot spot info of the video now on screen in the title above it; pages that have
     * no hot spot title keep no view model and show nothing.
     */
    public static void showHotSpotDetailInfo(DetailFragment fragment, Aweme aweme) {
        // mViewModel is created only at the end of the view setup block, so it is null when the
        // network check left that block early. aweme must not be null here.
        if (fragment.mViewModel != null) {
            fragment.mViewModel.items.setValue(aweme.getHotSpotDetailInfo());
        }
    }

    /**
     * Compares the author's uid with the signed-in user's uid using TextUtils.equals, so two null
     * uids count as equal. An aweme with no author is never treated as the current user's.
     */
    public boolean isAuthorCurrentUser(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 14945);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        User author = aweme.getAuthor();
        if (author != null) {
            return TextUtils.equals(author.getUid(), UserManager.inst().getCurUser().getUid());
        }
        return false;
    }

    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14939).isSupported) {
            return;
        }
        // Both the finishing flag and a second proxy number can stop the finish before it reaches
        // the activity.
        if (finishing) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14968).isSupported) {
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The layout is looked up by name through the application's custom resource lookup.
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14949);
        if (result.isSupported) {
            return (View) result.result;
        }
        return inflater.inflate(AwemeApplication.getInstance().getCustomResource("fragment_detail"), container, false);
    }

    /**
     * Events are delivered only between onStart and onStop, so this call and the unregister in
     * onStop have to stay paired.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14951).isSupported) {
            return;
        }
        super.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14931).isSupported) {
            return;
        }
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14938).isSupported) {
            return;
        }
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14961);
        // Removed here as well, in case onGlobalLayout never ran for this view.
        mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
        mPanel.unregisterEvents();

        if (listPresenter != null) {
            // The presenter is reset. A follow-tab presenter also drops its secondaryPresenter
            // link to mPanel.
            listPresenter.reset();
            if (listPresenter instanceof FollowFeedPresenter) {
                ((FollowFeedPresenter) listPresenter).secondaryPresenter = null;
            }
        }

        // Clears the shared data source in case the view is destroyed before onGlobalLayout got to
        // clear it.
        if (AwemeManager.getInstance().dataSource != null) {
            AwemeManager.getInstance().dataSource = null;
        }

        // Releases the module that was attached during the view setup.
        componentRegistry.unbindModule(DetailItemHolder.class);
    }

    /**
     * Looks up the aweme by id in AwemeManager and returns false when the id is unknown. A
     * BaseFeedPresenter decides for itself. An AwemeListPresenter removes the aweme from its
     * detail response list, and returns false when the request, data or list is missing or the
     * aweme is not in it. An AwemeDetailPresenter finishes the panel's activity and returns false.
     */
    @Override
    public boolean accept(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 14959);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Aweme aweme = AwemeManager.getInstance().getAweme(id);
        if (aweme == null) {
            return false;
        } else if (listPresenter instanceof BaseFeedPresenter) {
            return ((BaseFeedPresenter) listPresenter).handleAwemeRemoved(aweme);
        } else if (listPresenter instanceof AwemeListPresenter) {
            RequestPresenter presenter = (AwemeListPresenter) listPresenter;
            boolean removed = true;
            PatchProxyResult removeResult = PatchProxy.proxy(new Object[]{aweme}, presenter,
                    AwemeListPresenter.changeQuickRedirect, false, 14888);
            if (removeResult.isSupported) {
                removed = (Boolean) removeResult.result;
            } else {
                BaseRequest model = presenter.request;
                Object data;
                if (model == null || (data = ((AwemeListLoader) model).data) == null
                        || ((AwemeDetailResponse) data).awemeDetails == null
                        || !((AwemeDetailResponse) data).awemeDetails.remove(aweme)) {
                    removed = false;
                }
            }
            return removed;
        } else if (listPresenter instanceof AwemeDetailPresenter) {
            FragmentComponentAdapter component = mPanel;
            if (!PatchProxy.proxy(new Object[0], component, DetailFragmentPanel.changeQuickRedirect, false, 14861).isSupported) {
                Activity activity = component.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        return false;
    }

    /**
     * Mode 1 and any unlisted mode map to request type 1, mode 2 maps to 3, and mode 4 maps to 2.
     * A negative pageType selects the overload without it. For example, from_nearby with mode 4
     * calls startRequest(4, 7, 2, 0), and from_time_line with mode 1 calls startRequest(1, 2, 1).
     */
    public final void reportEventWithType(int mode, int page, int pageType) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode), new Integer(page), new Integer(pageType)}, this, changeQuickRedirect, false, 14953).isSupported) {
            return;
        }
        if (listPresenter.isRequesting()) {
            return;
        }
        // Maps the request mode to the presenter's request type.
        int realMode;
        switch (mode) {
            case 1:
                realMode = 1;
                break;
            case 2:
                realMode = 3;
                break;
            case 4:
                realMode = 2;
                break;
            default:
                realMode = 1;
                break;
        }

        if (pageType >= 0) {
            listPresenter.startRequest(mode, page, realMode, pageType);
        } else {
            listPresenter.startRequest(mode, page, realMode);
        }
    }

    /**
     * Returns false only when a request is already running. Otherwise it returns true, even for
     * from_discovery with a mode other than 4, where no request is made. Branch order matters: the
     * eventType "discovery" test sits between the challenge and sticker tests, so it wins over
     * every videoFrom value tested after it.
     */
    public final boolean reportEvent(int mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 14934);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (listPresenter.isRequesting()) {
            return false;
        }

        if ("from_time_line".equals(videoFrom)) {
            reportEventWithType(mode, 2, -1);
        } else if (isHotSource(videoFrom)) {
            reportEventWithType(mode, 0, 0);
        } else if ("from_profile_self".equals(videoFrom)) {
            // Profile requests carry userId, videoType and the same base used for the page type:
            // 1000 for the own profile, 2000 for others.
            listPresenter.startRequest(mode, Boolean.TRUE, userId, videoType, 1000);
        } else if ("from_profile_other".equals(videoFrom)) {
            listPresenter.startRequest(mode, Boolean.TRUE, userId, videoType, 2000);
        } else if ("from_teen_self_like".equals(videoFrom)) {
            listPresenter.startRequest(mode, "", secUid);
        } else if ("from_teen_author_post".equals(videoFrom)) {
            listPresenter.startRequest(mode, secUid);
        } else if ("from_music".equals(videoFrom)) {
            listPresenter.startRequest(mode, musicId, videoType);
        } else if ("from_challenge".equals(videoFrom)) {
            listPresenter.startRequest(mode, challengeId, videoType, isHashtag);
        } else if ("discovery".equals(eventType)) {
            // The ids are wrapped in brackets, so an awemeIds value of "a,b" is sent as "[a,b]".
            listPresenter.startRequest("[" + awemeIds + "]");
        } else if ("from_sticker".equals(videoFrom)) {
            listPresenter.startRequest(mode, stickerId, videoType);
        } else if ("from_nearby".equals(videoFrom)) {
            reportEventWithType(mode, 7, 0);
        } else if ("from_poi".equals(videoFrom)) {
            listPresenter.startRequest(mode, poiId, videoType);
        } else if ("from_follow".equals(videoFrom)) {
            reportEventWithType(mode, 1, -1);
        } else if ("from_follow_tab".equals(videoFrom)) {
            // Mode 1 sends 1 as the second argument. Every other mode, 4 included, sends 2.
            if (mode == 1) {
                listPresenter.startRequest(1, 1, 0);
            } else if (mode == 4) {
                listPresenter.startRequest(4, 2, 0);
            } else {
                listPresenter.startRequest(mode, 2, 0);
            }
        } else if ("from_search".equals(videoFrom)) {
            // The third argument is 1 only for mode 1, and 0 otherwise.
            listPresenter.startRequest(mode, searchKeyword,
                    mode == 1 ? 1 : 0,
                    1, null);
        } else if ("from_discovery".equals(videoFrom)) {
            if (mode == 4) {
                listPresenter.startRequest(mode, channelId);
            }
        } else if ("from_hot_spot_list".equals(videoFrom)) {
            listPresenter.startRequest(mode);
        } else {
            // Unlisted sources, null included, fetch the single aweme by awemeId.
            listPresenter.startRequest(awemeId);
        }
        return true;
    }

    /**
     * A new DetailViewModelFactory is built on each call.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14937);
        if (result.isSupported) {
            return (ViewModelProvider.Factory) result.result;
        }
        return new DetailViewModelFactory();
    }

    /**
     * Acts only when the event's index equals the hash code of this fragment's activity, so events
     * aimed at another activity instance are ignored. It then moves the slide layout to the camera
     * page unless that page is already showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelIndex indexEvent) {
        if (PatchProxy.proxy(new Object[]{indexEvent}, this, changeQuickRedirect, false, 14922).isSupported) {
            return;
        }
        if (indexEvent != null && mSlideSwitchLayout != null && getActivity() != null && indexEvent.index == getActivity().hashCode()) {
            SlideSwitchLayout view = mSlideSwitchLayout;
            if (view != null) {
                AwemeCardData tracker = eventTracker;
                Aweme aweme = currentAweme;
                String label = indexEvent.label;
                if (!PatchProxy.proxy(new Object[]{view, aweme, label}, tracker, AwemeCardData.changeQuickRedirect,
                        false, 17659).isSupported && view != null) {
                    int cameraPage = SlideSwitchLayout.Pages.CAMERA;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(cameraPage)}, view,
                            SlideSwitchLayout.changeQuickRedirect, false, 16422);
                    if (result.isSupported) {
                        ((Boolean) result.result).booleanValue();
                    } else if (view.getCurrentItem() != cameraPage) {
                        view.setCurrentItem(cameraPage);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelHolder labelHolder) {
        if (PatchProxy.proxy(new Object[]{labelHolder}, this, changeQuickRedirect, false, 14965).isSupported) {
            return;
        }
        if (labelHolder != null && mSlideSwitchLayout != null && getActivity() != null) {
            // LabelHolder and TextHolder both overwrite the same tracker type, so whichever of the
            // two arrives last wins.
            eventTracker.type = labelHolder.label;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionHolder positionHolder) {
        if (PatchProxy.proxy(new Object[]{positionHolder}, this, changeQuickRedirect, false, 14958).isSupported) {
            return;
        }
        if (positionHolder != null) {
            // Like LabelIndex, this event names an activity by its hash code. A match finishes
            // this page through finishActivity.
            if (getActivity() != null && positionHolder.position == getActivity().hashCode()) {
                if (mPanel != null) {
                    finishActivity();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder textHolder) {
        if (PatchProxy.proxy(new Object[]{textHolder}, this, changeQuickRedirect, false, 14940).isSupported) {
            return;
        }
        if (textHolder != null && mSlideSwitchLayout != null && getActivity() != null) {
            eventTracker.type = textHolder.text;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringHolder stringHolder) {
        if (PatchProxy.proxy(new Object[]{stringHolder}, this, changeQuickRedirect, false, 14970).isSupported) {
            return;
        }
        if (stringHolder != null && mSlideSwitchLayout != null && getActivity() != null) {
            // Sets the tracker's source, whereas the LabelHolder and TextHolder events set its
            // type.
            eventTracker.source = stringHolder.text;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEventH emptyEventH) {
        if (!PatchProxy.proxy(new Object[]{emptyEventH}, this, changeQuickRedirect, false, 14929).isSupported) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickData clickData) {
        if (PatchProxy.proxy(new Object[]{clickData}, this, changeQuickRedirect, false, 14915).isSupported) {
            return;
        }
        // Click actions reach the panel only when k2() holds and the fragment is visible to the
        // user.
        if (k2() && userVisible) {
            VideoActionHandler.handleVideoAction(clickData, mPanel);
        }
    }

    /**
     * Only the from_music and from_challenge sources make a request; any other source ignores the
     * call. page fills the slot that reportEvent fills with videoType.
     */
    public final void reportPageEvent(int mode, int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode), new Integer(page)}, this, changeQuickRedirect, false, 14966).isSupported) {
            return;
        }
        if ("from_music".equals(videoFrom)) {
            listPresenter.startRequest(mode, musicId, page);
        } else if ("from_challenge".equals(videoFrom)) {
            listPresenter.startRequest(mode, challengeId, page, isHashtag);
        }
    }

    /**
     * What the panel hears about the page from: the fragment whose current aweme and author it
     * updates.
     */
    public static class DetailFragmentListener implements FeedHandle {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once in the constructor. A new listener is made on each onViewCreated and assigned
         * to mPanel.detailListener.
         */
        public final DetailFragment detailFragment;

        public DetailFragmentListener(DetailFragment detailFragment) {
            this.detailFragment = detailFragment;
        }
    }
}
