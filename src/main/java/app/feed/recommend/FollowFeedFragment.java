package app.feed.recommend;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;

import app.base.fragment.component.FragmentComponent;
import app.feed.FollowFeedCallbackPresenter;
import app.feed.FollowFeedModel;
import app.feed.ad.panel.FollowFeedPanel;
import app.feed.holder2.FeedCallback;
import app.feed.listener2.FeedMarker;
import app.feed.listener2.Refreshable;
import app.image.fresco.loader.ActivityCodes;

/**
 * The follow feed: the videos of the followed authors, newest first. Its requests are
 * {request type, pull type, filter type}: 1 refreshes from the top, 4 loads the next page.
 */
public class FollowFeedFragment extends BaseFeedListFragment<FollowFeedCallbackPresenter, FollowFeedPanel>
        implements Refreshable, FeedCallback, FeedMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EVENT_TYPE = "homepage_follow";

    @Override
    public int getFeedType() {
        return R.string.empty_follow_list;
    }

    @Override
    public FollowFeedCallbackPresenter createPresenter() {
        return new FollowFeedCallbackPresenter();
    }

    @Override
    public FollowFeedPanel createPanel() {
        return new FollowFeedPanel(EVENT_TYPE, 1);
    }

    @Override
    public String getEventType() {
        return EVENT_TYPE;
    }

    @Override
    public boolean canLoadMore() {
        return presenter.fetchFeed(4, 0, 0);
    }

    @Override
    public boolean refreshFeed(boolean pending) {
        return super.refreshFeed(pending) && presenter.fetchFeed(1, 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panel.bindViews(view, savedInstanceState);
        panel.fragment2 = this;
        presenter.model = panel;
        presenter.stateView = panel;
        presenter.attach(new FollowFeedModel());
        requestSafeFeed(1, 0, 0);
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    @Override
    public SparseArray<FragmentComponent> createComponents() {
        SparseArray<FragmentComponent> components = super.createComponents();
        components.append(ActivityCodes.CODE_SECOND, panel);
        return components;
    }

    @Override
    public void onPrepare() {
        requestSafeFeed(4, 0, 0);
    }

    @Override
    public void refresh() {
        refreshFeed(false);
    }
}
