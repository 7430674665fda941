package com.ss.android.ugc.aweme.detail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

/**
 * Binds the detail page's @BindView fields from its view; ButterKnife.bind finds it by name.
 */
public class DetailFragment_ViewBinding implements Unbinder {
    public DetailFragment target;

    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        this.target = target;
        target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mBackView = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
        target.mSlideSwitchLayout = Utils.findRequiredViewAsType(source, R.id.slide_switch_layout, "field 'mSlideSwitchLayout'", SlideSwitchLayout.class);
        target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMoreLayout'", LoadMoreFrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", FeedSwipeRefreshLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", CarStatusView.class);
        target.mVideoSeekBarWidget = Utils.findRequiredViewAsType(source, R.id.video_seek_bar, "field 'mVideoSeekBarWidget'", VideoSeekBarWidget.class);
    }

    @Override
    public void unbind() {
        DetailFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.mLayout = null;
        fragment.mBackView = null;
        fragment.mSlideSwitchLayout = null;
        fragment.mLoadMoreLayout = null;
        fragment.mRefreshLayout = null;
        fragment.mStatusView = null;
        fragment.mVideoSeekBarWidget = null;
    }
}
