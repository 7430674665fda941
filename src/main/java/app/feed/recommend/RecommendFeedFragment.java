/*
 * Drives a full-screen recommended video feed by wiring an ad-capable panel to a
 * VisibilityUpdateTask presenter. onCreate reads the feed type, entry source and autoplay flag
 * from the arguments, and onViewCreated links panel and presenter and issues the first load. Later
 * loads come from refreshFeed, pull-to-refresh, refresh, onPrepare and canLoadMore, and each
 * passes two numeric request codes plus feedType to the presenter. When hosted by
 * CarPlayMainActivity, an item id and extras from that activity go into the first request, and on
 * later resumes they trigger a cleared reload.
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
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;

import app.image.fresco.loader.ActivityCodes;
import app.player.prestart.PreStartPositionKeeper;
import app.video.model.FeedCacheHolder;
import app.feed.event.EmptyEventH;
import app.feed.holder2.FeedCallback;
import app.feed.listener2.Refreshable;
import app.feed.ad.panel.AdFeedFragmentPanel;
import app.feed.coldboot.FeedLoadRequest;
import app.feed.coldboot.VisibilityUpdateTask;
import app.flavor.task.TaskManager;
import app.guide.LoginHelper;
import app.monitor.core.FeedResumeMonitor;
import app.analytics.event2.presenter.BaseFeedPresenter;
import app.video.control.ClickData;
import app.video.control.VideoActionHandler;
import app.base.fragment.component.FragmentComponent;
import app.net.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFeedFragment extends BaseFeedListFragment implements Refreshable, FeedCallback {
    /**
     * Set from the arguments in onCreate; the value 7 skips the cache check in refreshFeed and the
     * CarPlay insert in onResume.
     */
    public int feedType = 0;
    public boolean surfaceViewType = true;
    public ViewPager2.OnPageChangeCallback pageChangeListener;
    public Aweme currentAweme;
    /**
     * Stays false until the end of the first onResume, so the CarPlay insert there runs only on
     * later resumes, while onViewCreated handles the first load.
     */
    public boolean hasResumedOnce = false;

    @Override
    public int getFeedType() {
        // Returns a string resource id, not the feedType field.
        return R.string.empty_recommend_list;
    }

    @Override
    public BaseFeedPresenter createPresenter() {
        return new VisibilityUpdateTask();
    }

    @Override
    public boolean refreshFeed(boolean backFromSetting) {
        // Captured before the base call and setPending run, so the steps below use the flag as it
        // was on entry.
        boolean pendingRefresh = ((VisibilityUpdateTask) presenter).pendingChange;
        // The refresh is abandoned only when the base class declines and nothing is pending; a
        // pending change forces it through.
        if (!super.refreshFeed(backFromSetting) && !pendingRefresh)
            return false;
        ((VisibilityUpdateTask) presenter).setPending(backFromSetting);
        // With a change pending, the spinner is shown and no new request is started here.
        if (pendingRefresh) {
            refreshController.setRefreshing(true);
            return true;
        }

        FeedLoadRequest model = ((VisibilityUpdateTask) presenter).request;
        // Codes (1, type, 1) are used when a load request with a cache holder exists and either
        // the feed type is 7 or the cache has data; otherwise (2, type, 3). Example: holder
        // present but empty with feedType 0 gives startRequest(2, 0, 3).
        boolean onFirst = model != null && model.cacheHolder != null
                && (feedType == 7 || ((FeedCacheHolder) model.cacheHolder).hasCache());
        if (onFirst) {
            return ((VisibilityUpdateTask) presenter).startRequest(1, feedType, 1);
        } else {
            return ((VisibilityUpdateTask) presenter).startRequest(2, feedType, 3);
        }
    }

    @Override
    public FullFeedFragmentPanel createPanel() {
        // Built with a default entry source and page type; onCreate overwrites both when arguments
        // exist.
        return new AdFeedFragmentPanel("homepage_hot", feedType + 0);
    }

    public final void onFeedReady() {

    }

    @Override
    public void onPrepare() {
        // Requests the next page with codes (4, type, 2), the same codes canLoadMore passes; a
        // next_feed click on the last item also lands here.
        requestSafeFeed(4, feedType, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedResumeMonitor.getInstance(getActivity()).reportFeedResumed();
        // Paired with the unregister in onPause, so this fragment is registered with LoginHelper
        // only while resumed.
        LoginHelper.register(this);

        // Insert the item requested by the car play activity once the recommend page has been shown before
        if (getActivity() instanceof CarPlayMainActivity && hasResumedOnce && feedType != 7) {
            String awemeId = ((CarPlayMainActivity) getActivity()).awemeId;
            final String goToType = ((CarPlayMainActivity) getActivity()).goToType;
            final Bundle extras = ((CarPlayMainActivity) getActivity()).feedInsertExtras;
            Logger.d("Teen", "FeedRecommendFragment feedInsertField: " + goToType);
            // Only the recommend go-to type with a non-null id clears the adapter and reloads with
            // that id, and then the extras update the pre-start position.
            if (TextUtils.equals(goToType, "go_to_recommend") && awemeId != null) {
                ((AdFeedFragmentPanel) panel).adapter.setData(null);
                requestSafeFeedWithParam(1, feedType, 1, awemeId);
                PreStartPositionKeeper.INSTANCE.update(extras);
            }

        }
        hasResumedOnce = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEventH event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickData clickData) {
        // Click events are ignored unless the fragment is added.
        if (!isAdded()) {
            return;
        }
        // Clicks are acted on only while visible; on the last item a next_feed target loads more
        // instead of going to the video action handler.
        if (userVisible) {
            if (((AdFeedFragmentPanel) panel).isLastItem() && "next_feed".equals(clickData.target)) {
                onPrepare();
            } else {
                VideoActionHandler.handleVideoAction(clickData, panel);
            }
        }
    }

    @Override
    public SparseArray<FragmentComponent> createComponents() {
        SparseArray<FragmentComponent> components = super.createComponents();
        // Adds the panel to the base components under the CODE_SECOND key.
        components.append(ActivityCodes.CODE_SECOND, panel);
        return components;
    }

    public VideoViewHolder getCurrentVideoHolder(){
        return ((AdFeedFragmentPanel) panel).getVideoHolder();
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    @Override
    public void refresh() {
        requestInitialLoad();
    }

    public final void requestInitialLoad() {
        // Skipped while a request is in flight; otherwise marks a change pending and requests with
        // codes (2, type, 3).
        if (!((VisibilityUpdateTask) presenter).isRequesting()) {
            ((VisibilityUpdateTask) presenter).pendingChange = true;
            requestSafeFeed(2, feedType, 3);
        }
    }

    @Override
    public void refreshWithSpinner() {
        mRefreshLayout.setRefreshing(true);
        refreshFeed(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority, and saved state is read only when no arguments were set.
        // Missing keys give type 0, entry homepage_hot and autoplay false, so the field's default
        // of true holds only when neither bundle exists.
        Bundle arguments = getArguments() != null ? getArguments() : savedInstanceState;
        if (arguments != null) {
            feedType = arguments.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 0);
            ((AdFeedFragmentPanel) panel).enterFrom = arguments.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_hot");
            ((AdFeedFragmentPanel) panel).setPageType(feedType + 0);
            surfaceViewType = arguments.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
            ((AdFeedFragmentPanel) panel).enableAutoPlay = surfaceViewType;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AdFeedFragmentPanel) panel).bindViews(view, savedInstanceState);
        ((AdFeedFragmentPanel) panel).fragment = this;
        ((AdFeedFragmentPanel) panel).statusHelper = this;
        ((AdFeedFragmentPanel) panel).commentPanel = this;
        // When offline, pull-to-refresh shows a toast and stops the spinner without requesting;
        // otherwise it requests with codes (1, type, 1).
        mRefreshLayout.setOnRefreshListener(() -> {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.showToast(getActivity(), R.string.network_unavailable);
                refreshController.setRefreshing(false);
            } else {
                requestSafeFeed(1, feedType, 1);
            }
        });
        // Kept in a field so that onDestroyView can remove the same callback instance.
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            // Holds the last selected position, or -1 once the pager has settled on it.
            public int selectedPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A near-zero offset at the selected position means the scroll has come to rest,
                // so the selection is cleared.
                if (position == selectedPosition && positionOffset < 1e-10f) {
                    selectedPosition = -1;
                }
                // currentAweme follows the panel's current holder on each scroll callback and
                // keeps its old value while no holder exists.
                if(getCurrentVideoHolder()!=null)
                    currentAweme = getCurrentVideoHolder().currentAweme;
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        ((AdFeedFragmentPanel) panel).addPageChangeCallback(pageChangeListener);
        ((VisibilityUpdateTask) presenter).model = panel;
        ((VisibilityUpdateTask) presenter).listener = panel;
        ((VisibilityUpdateTask) presenter).attach(new FeedLoadRequest(10));
        ((VisibilityUpdateTask) presenter).panel = panel;
        // Both stay null for a non-CarPlay host or another go-to type, so the first request then
        // carries no item id.
        String awemeId = null;
        Bundle feedInsertExtras = null;
        // goToType is dereferenced here without a null check, unlike the TextUtils.equals call in
        // onResume.
        if (getActivity() instanceof CarPlayMainActivity && ((CarPlayMainActivity) getActivity()).goToType.equals("go_to_recommend")){
            awemeId = ((CarPlayMainActivity) getActivity()).awemeId;
            feedInsertExtras = ((CarPlayMainActivity) getActivity()).feedInsertExtras;
        }
        // The first load uses codes (1, type, 0), and the extras are applied right after it is
        // issued.
        requestSafeFeedWithParam(1, feedType, 0, awemeId);
        PreStartPositionKeeper.INSTANCE.update(feedInsertExtras);
        // Load more is switched off and refresh switched on for the base list.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);

        // Queued and started only after the first feed request has been issued and the list flags
        // set.
        RecommendFeedStartTask recommendTask = new RecommendFeedStartTask(this);
        TaskManager.getInstance()
                .addTask(recommendTask)
                .start();
        onFeedReady();
    }

    @Override
    public boolean canLoadMore() {
        ((VisibilityUpdateTask) presenter).pendingChange = true;
        // Sets the pending flag, then returns whether the presenter started the (4, type, 2)
        // request.
        return ((VisibilityUpdateTask) presenter).startRequest(4, feedType, 2);
    }

    @Override
    public int getFeedCount() {
        return 1;
    }


    @Override
    public void onDestroyView() {
        ((AdFeedFragmentPanel) panel).removePageChangeCallback(pageChangeListener);
        super.onDestroyView();
        ((AdFeedFragmentPanel) panel).unregisterEvents();
        if (presenter != null) {
            ((VisibilityUpdateTask) presenter).reset();
        }
    }
}
