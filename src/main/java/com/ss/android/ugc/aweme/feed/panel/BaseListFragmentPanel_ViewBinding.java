package com.ss.android.ugc.aweme.feed.panel;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.common.widget.DiggLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

/**
 * Looks up the views that BaseListFragmentPanel binds, by their ids.
 */
public class BaseListFragmentPanel_ViewBinding implements Unbinder {
    public BaseListFragmentPanel target;

    public BaseListFragmentPanel_ViewBinding(BaseListFragmentPanel target, View source) {
        this.target = target;
        target.mDiggLayout = Utils.findRequiredViewAsType(source, R.id.digg_layout, "field 'mDiggLayout'", DiggLayout.class);
        target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMoreLayout'", LoadMoreFrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", FeedSwipeRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", CarStatusView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        BaseListFragmentPanel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mDiggLayout = null;
        target.mLoadMoreLayout = null;
        target.mRefreshLayout = null;
        target.mStatusView = null;
        target.mViewPager = null;
    }
}
