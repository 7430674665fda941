/*
 * Fragment showing a paged video feed in teen or regular mode, backed by a VisibilityUpdateTask
 * presenter and a TeenFeedFragmentPanel. onCreate reads the feed type, enter-from value and
 * surface-view flag from the arguments. onViewCreated binds the panel, installs the
 * pull-to-refresh and page-change listeners, attaches a request object to the presenter and fires
 * the first load, which may carry an aweme id from CarPlayMainActivity. Refresh, load-more and
 * resume paths go through the presenter, with the request kind chosen by whether cached items
 * exist. Most methods first let the patch proxy take the call and return its result.
 */
package app.feed.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;

import app.analytics.event2.EventHelper;
import app.analytics.event2.RequestPresenter;
import app.analytics.event2.presenter.BaseFeedPresenter;
import app.base.fragment.component.FragmentComponent;
import app.image.fresco.loader.ActivityCodes;
import app.player.prestart.PreStartPositionKeeper;
import app.video.model.FeedCacheHolder;
import app.feed.coldboot.FeedLoadRequest;
import app.feed.coldboot.VisibilityUpdateTask;
import app.feed.event.EmptyEventH;
import app.feed.holder2.FeedCallback;
import app.feed.listener2.Refreshable;
import app.feed.ad.panel.TeenFeedFragmentPanel;
import app.guide.LoginHelper;
import app.monitor.core.FeedResumeMonitor;
import app.net.ToastUtils;
import teen.feed.request.TeenFeedLoader;
import app.teen.mode.TeenModeFragmentFactory;
import app.teen.mode.TeenModePrefs;
import app.video.control.ClickData;
import app.video.control.VideoActionHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenFeedFragment extends BaseFeedListFragment<VisibilityUpdateTask, FullFeedFragmentPanel> implements Refreshable, FeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 10 and is replaced in onCreate by the FEED_TYPE argument. It is passed as the
     * second argument of every request this fragment starts.
     */
    public int feedType = 10;
    /**
     * Kept so onDestroyView can remove the same callback instance that onViewCreated added to the
     * panel.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener;
    /**
     * Copied to panel.enableAutoPlay in onCreate. When a bundle is present but lacks the key,
     * getBoolean yields false, so true survives only when there is no bundle at all.
     */
    public boolean surfaceViewEnabled = true;
    /**
     * False until the first onResume, which only sets it. Later resumes may then apply a
     * CarPlayMainActivity insertion, because the first one is already sent from onViewCreated.
     */
    public boolean insertFieldHandled = false;

    /**
     * Returns the empty-list string resource id, not the feedType field.
     */
    @Override
    public int getFeedType() {
        return R.string.empty_recommend_list;
    }

    /**
     * The presenter field is cast to VisibilityUpdateTask throughout this class, so whatever is
     * returned here must be of that type.
     */
    @Override
    public VisibilityUpdateTask createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16370);
        if (proxy.isSupported) {
            return (VisibilityUpdateTask) proxy.result;
        }
        return new VisibilityUpdateTask();
    }

    @Override
    public FullFeedFragmentPanel createPanel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16362);
        if (proxy.isSupported) {
            return (FullFeedFragmentPanel) proxy.result;
        }
        // Built with the field's current feedType. onCreate later calls setPageType with the
        // argument value, since this.panel already exists when onCreate reads its bundle.
        return new TeenFeedFragmentPanel("homepage_teen", this.feedType);
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public String getEventType() {
        return "homepage_teen";
    }

    @Override
    public boolean canLoadMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16353);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        ((VisibilityUpdateTask) this.presenter).pendingChange = true;
        // While pendingChange stays set, refreshFeed shows the spinner and returns true without
        // starting another request. Kind 4 with last argument 2 matches onPrepare.
        return ((VisibilityUpdateTask) this.presenter).startRequest(4, this.feedType, 2);
    }

    @Override
    public boolean refreshFeed(boolean pending) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(pending ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16367);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Captured first; a pending change lets the refresh go on even when the base refreshFeed
        // returns false.
        boolean hadPendingChange = ((VisibilityUpdateTask) this.presenter).pendingChange;
        if (!super.refreshFeed(pending) && !hadPendingChange) {
            return false;
        }
        ((VisibilityUpdateTask) this.presenter).setPending(pending);
        // With a change pending, only the spinner is shown and true is returned; no new request is
        // started.
        if (hadPendingChange) {
            this.refreshController.setRefreshing(true);
            return true;
        } else if (hasCachedFeedItems()) {
            // Cached items present means kind 1 with last argument 1, so feedType 10 gives
            // startRequest(1, 10, 1), the same pair onRefresh uses.
            return ((VisibilityUpdateTask) this.presenter).startRequest(1, this.feedType, 1);
        } else {
            // No cache means kind 2 with last argument 3, matching refreshWhenEmpty and onRefresh.
            return ((VisibilityUpdateTask) this.presenter).startRequest(2, this.feedType, 3);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16366).isSupported) {
            return;
        }
        super.onResume();
        FeedResumeMonitor.getInstance(getActivity()).reportFeedResumed();
        // Paired with the unregister call in onPause.
        LoginHelper.register(this);
        // Insertion is rechecked only on resumes after the first, only inside CarPlayMainActivity,
        // and never for feedType 7.
        if ((getActivity() instanceof CarPlayMainActivity) && this.insertFieldHandled && this.feedType != 7) {
            final String awemeId = ((CarPlayMainActivity) getActivity()).awemeId;
            String goToType = ((CarPlayMainActivity) getActivity()).goToType;
            final Bundle extras = ((CarPlayMainActivity) getActivity()).feedInsertExtras;
            Logger.d("Teen", "FeedTeenFragment feedInsertField: " + goToType);
            // TextUtils.equals accepts a null goToType; both a "go_to_teen" target and a non-null
            // id are required.
            if (TextUtils.equals(goToType, "go_to_teen") && awemeId != null) {
                // Existing adapter items are dropped before the request carrying the id is made.
                this.panel.adapter.setData(null);
                requestSafeFeedWithParam(1, this.feedType, 1, awemeId);
                PreStartPositionKeeper.INSTANCE.update(extras);
            }
            // Returns without touching insertFieldHandled, which is already true on this path.
            return;
        }
        this.insertFieldHandled = true;
    }

    public boolean hasCachedFeedItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16368);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // False when there is no request, no cache holder, or the holder reports no cache. The &&
        // chain stops before any null is dereferenced.
        return ((VisibilityUpdateTask) this.presenter).request != null
                && ((FeedLoadRequest) ((VisibilityUpdateTask) this.presenter).request).cacheHolder != null
                && ((FeedCacheHolder) ((FeedLoadRequest) ((VisibilityUpdateTask) this.presenter).request).cacheHolder).hasCache();
    }

    public final void refreshWhenEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16365).isSupported) {
            // Skipped while a request is running, so repeated calls do not stack requests;
            // otherwise pendingChange is set and a kind-2 request with last argument 3 follows.
            if (!((VisibilityUpdateTask) this.presenter).isRequesting()) {
                ((VisibilityUpdateTask) this.presenter).pendingChange = true;
                requestSafeFeed(2, this.feedType, 3);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[] { view, bundle }, this, changeQuickRedirect, false, 16358).isSupported) {
            super.onViewCreated(view, bundle);
            this.panel.bindViews(view, bundle);
            // This fragment becomes the panel's fragment, statusHelper and commentPanel.
            this.panel.fragment = this;
            BaseListFragmentPanel basicFeedListFragmentPanel = this.panel;
            basicFeedListFragmentPanel.statusHelper = this;
            basicFeedListFragmentPanel.commentPanel = this;
            this.mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRefresh() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16350).isSupported) {
                        // Without a network, a toast is shown and the spinner is stopped so it
                        // does not keep spinning.
                        if (!NetworkUtils.isNetworkAvailable(TeenFeedFragment.this.getActivity())) {
                            ToastUtils.show(TeenFeedFragment.this.getActivity(), R.string.network_unavailable);
                            TeenFeedFragment.this.refreshController.setRefreshing(false);
                        } else if (TeenFeedFragment.this.hasCachedFeedItems()) {
                            TeenFeedFragment teenFeedFragment = TeenFeedFragment.this;
                            // Same request pairs as refreshFeed: (1, feedType, 1) with cache and
                            // (2, feedType, 3) without.
                            teenFeedFragment.requestSafeFeed(1, teenFeedFragment.feedType, 1);
                        } else {
                            TeenFeedFragment teenFeedFragment2 = TeenFeedFragment.this;
                            teenFeedFragment2.requestSafeFeed(2, teenFeedFragment2.feedType, 3);
                        }
                    }
                }
            });
            this.pageChangeListener = new ViewPager2.OnPageChangeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Page selected but not yet settled on; -1 means none.
                public int pendingPosition = -1;
                // Previously selected page, used to pick the swipe direction; starts at 0.
                public int lastPosition = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    int pending = this.pendingPosition;
                    // Clears the pending page once the pager reports it with an offset under
                    // 1e-10, that is, settled on it.
                    if (position == pending && positionOffset < 1.0E-10f) {
                        this.pendingPosition = -1;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16351).isSupported) {
                        // A higher index logs "slide_up", otherwise "slide_down". Going from 2 to
                        // 3 is slide_up; going from 3 to 1, or reselecting the same page, is
                        // slide_down.
                        EventHelper.logEvent(null, this.lastPosition < position ? "slide_up" : "slide_down", "homepage_hot", 0L, 0L);
                        this.pendingPosition = position;
                        this.lastPosition = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int value) {
                }
            };
            this.panel.addPageChangeCallback(this.pageChangeListener);
            BaseFeedPresenter basicFeedPresenter = this.presenter;
            RequestPresenter requestPresenter = (VisibilityUpdateTask) basicFeedPresenter;
            requestPresenter.model = this.panel;
            ((VisibilityUpdateTask) basicFeedPresenter).listener = this.panel;
            // Teen loader when teen mode is on, otherwise a plain feed request; a hot patch may supply its own
            PatchProxyResult requestResult = PatchProxy.proxy(new Object[0], TeenModeFragmentFactory.INSTANCE,
                    TeenModeFragmentFactory.changeQuickRedirect, false, 21520);
            requestPresenter.attach(requestResult.isSupported ? (FeedLoadRequest) requestResult.result
                    : TeenModePrefs.INSTANCE.isTeenModeOn() ? new TeenFeedLoader() : new FeedLoadRequest(10));
            ((VisibilityUpdateTask) this.presenter).panel = this.panel;
            // Both values are taken only when the host is CarPlayMainActivity with goToType
            // "go_to_teen"; otherwise they are null and the first load carries no id.
            String insertAwemeId = (getActivity() instanceof CarPlayMainActivity) && ((CarPlayMainActivity) getActivity()).goToType.equals("go_to_teen") ? ((CarPlayMainActivity) getActivity()).awemeId : null;
            Bundle insertExtras = (getActivity() instanceof CarPlayMainActivity) && ((CarPlayMainActivity) getActivity()).goToType.equals("go_to_teen") ? ((CarPlayMainActivity) getActivity()).feedInsertExtras : null;
            // The first load uses kind 1 with last argument 0, unlike the refresh paths.
            requestSafeFeedWithParam(1, this.feedType, 0, insertAwemeId);
            setLoadMoreEnabled(false);
            setRefreshEnabled(true);
            // Extras are null here when no teen insertion applies.
            PreStartPositionKeeper.INSTANCE.update(insertExtras);
        }
    }

    @Override
    public void onPrepare() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16372).isSupported) {
            // Same kind and last argument as canLoadMore, but without setting pendingChange.
            requestSafeFeed(4, this.feedType, 2);
            Logger.d("FeedTeenFragment", "feedListType " + this.feedType);
        }
    }

    @Override
    public SparseArray<FragmentComponent> createComponents() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16352);
        if (proxy.isSupported) {
            return (SparseArray) proxy.result;
        }
        SparseArray<FragmentComponent> createComponents = super.createComponents();
        // Adds the panel to the base components under ActivityCodes.CODE_SECOND.
        createComponents.append(ActivityCodes.CODE_SECOND, this.panel);
        return createComponents;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEventH event) {
        if (!PatchProxy.proxy(new Object[] { event }, this, changeQuickRedirect, false, 16364).isSupported) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16354).isSupported) {
            super.onCreate(bundle);
            // The fragment arguments take precedence over the bundle passed in.
            if (getArguments() != null) {
                bundle = getArguments();
            }
            if (bundle != null) {
                // Missing keys fall back to feed type 10 and event type "homepage_teen".
                this.feedType = bundle.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 10);
                this.panel.enterFrom = bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_teen");
                this.panel.setPageType(this.feedType);
                this.surfaceViewEnabled = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
                this.panel.enableAutoPlay = this.surfaceViewEnabled;
            }
        }
    }

    @Override
    public void refreshWithSpinner() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16361).isSupported) {
            // The spinner is shown first; refreshFeed(false) then keeps it for a pending change,
            // starts a request, or returns false.
            this.mRefreshLayout.setRefreshing(true);
            refreshFeed(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { layoutInflater, viewGroup, bundle }, this, changeQuickRedirect, false, 16363);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16369).isSupported) {
            super.onPause();
            // Undoes the registration made in onResume.
            LoginHelper.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16371).isSupported) {
            // Removes the callback that onViewCreated added, before the base view teardown runs.
            this.panel.removePageChangeCallback(this.pageChangeListener);
            super.onDestroyView();
            this.panel.unregisterEvents();
            BaseFeedPresenter basicFeedPresenter = this.presenter;
            // The presenter is reset only if one exists.
            if (basicFeedPresenter != null) {
                ((VisibilityUpdateTask) basicFeedPresenter).reset();
            }
        }
    }

    @Override
    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16360).isSupported) {
            // Refreshable entry point; does nothing while a request is already in progress.
            refreshWhenEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickData clickData) {
        if (!PatchProxy.proxy(new Object[] { clickData }, this, changeQuickRedirect, false, 16356).isSupported) {
            // Clicks are ignored unless the fragment is added and visible to the user.
            if (isAdded() && this.userVisible) {
                // "next_feed" on the last item runs onPrepare's load request instead of a video
                // action; every other click goes to VideoActionHandler.
                if (this.panel.isLastItem() && "next_feed".equals(clickData.target)) {
                    onPrepare();
                    return;
                }
                VideoActionHandler.handleVideoAction(clickData, this.panel);
            }
        }
    }
}
