package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

/**
 * Looks up the views that BaseFeedListFragment binds, by their ids.
 */
public class BaseFeedListFragment_ViewBinding implements Unbinder {
    public BaseFeedListFragment target;

    public BaseFeedListFragment_ViewBinding(BaseFeedListFragment target, View source) {
        this.target = target;
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mLayout'", View.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", CarStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", FeedSwipeRefreshLayout.class);
        target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout, "field 'mLoadMoreLayout'", LoadMoreFrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseFeedListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLayout = null;
        target.mStatusView = null;
        target.mRefreshLayout = null;
        target.mLoadMoreLayout = null;
    }
}
