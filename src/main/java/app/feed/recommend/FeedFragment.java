package app.feed.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import app.base.fragment.component.ComponentFragment;
import app.base.fragment.component.FragmentComponent;

/**
 * Base of the feed pages (recommend, follow, teen, mix): keeps the page's event type, page type
 * and visibility, and switches the refresh and load-more views of its layout on and off.
 */
public abstract class FeedFragment extends ComponentFragment {
    public String eventType;
    public int pageType;
    /**
     * Follows setUserVisibleHint; a page that is not shown neither refreshes nor scrolls.
     */
    public boolean userVisible;

    @Override
    public SparseArray<FragmentComponent> createComponents() {
        return new SparseArray<>();
    }

    /** Binds the page's @BindView fields to its layout before the page sets them up. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    public Context getViewContext() {
        return getContext();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public String getEventType() {
        return eventType;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * The page the feed was entered from.
     */
    public String getEnterPage() {
        return eventType;
    }

    /**
     * 0 for a feed page of the home pager; a page shown on its own (such as a mix) says 1.
     */
    public int getViewType() {
        return 0;
    }

    /**
     * Called when a load comes back without items.
     */
    public void onLoadEmpty() {
    }

    /**
     * Shows or hides the status view that tells the feed can't be shown.
     */
    public void showLoadUnAvailableView(boolean show) {
        View statusView = findView(R.id.status_view);
        if (statusView != null) {
            statusView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lets the page be refreshed and load more, or stops both.
     */
    public void setFeedEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
        setLoadMoreEnabled(enabled);
    }

    /**
     * Refreshes the page with its spinner showing; each feed page that can refresh does it its way.
     */
    public void refreshWithSpinner() {
    }

    public int getFeedCount() {
        return 0;
    }

    /**
     * Called when the page's tab is selected in the home pager.
     */
    public void onSelected() {
        setUserVisibleHint(true);
        onVisible();
    }

    public void onVisible() {
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    public void refreshToTop(boolean canAnimateToTop) {
    }

    public void setRefreshing(boolean refreshing) {
        View layout = findView(R.id.refresh_layout);
        if (layout instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) layout).setRefreshing(refreshing);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        View layout = findView(R.id.refresh_layout);
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        View layout = findView(R.id.load_more_layout);
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }

    public void setLoadMoreVisible(boolean visible) {
        View layout = findView(R.id.load_more_layout);
        if (layout != null) {
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
