package com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.base.widget.refresh.layout.api.view.RefreshView;

/**
 * The pull-to-refresh layout of the feeds: the served SwipeRefreshLayout, with the refreshing
 * state readable as a field and the indicator's offsets set in one call.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        implements RefreshView {
    /** True from a pull (or setRefreshing(true)) until setRefreshing(false). */
    public boolean mRefreshing;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        super.setRefreshing(refreshing);
    }

    @Override
    public void setOnRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> {
            mRefreshing = true;
            listener.onRefresh();
        });
    }

    /** Where the spinner starts and where it rests while refreshing, in pixels from the top. */
    public void setIndicatorOffset(boolean scale, int start, int end) {
        setProgressViewOffset(scale, start, end);
    }

    public interface OnRefreshListener extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    }
}
