/*
 * A pull-to-refresh layout that starts a refresh gesture only when touch is enabled and the
 * wrapped content is scrolled to its start. Callers hand it the ViewPager2 and RecyclerView to
 * watch, and onInterceptTouchEvent checks both before letting SwipeRefreshLayout intercept. The
 * canTouch flag also blocks onTouchEvent. Each touch method defers to a Robust patch when one
 * reports the call supported.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public class FeedSwipeRefreshLayout extends SwipeRefreshLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerView recyclerView;

    public boolean canTouch;

    public ViewPager2 viewPager;

    public FeedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        canTouch = true;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16457);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16458);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The pager counts as at its start when it is missing, has no adapter or no items, or
        // shows item 0 with its top at 0; on item 2 this test fails and false leaves the gesture
        // to the child.
        if (canTouch && (viewPager == null || viewPager.getAdapter() == null
                || viewPager.getAdapter().getItemCount() == 0
                || (viewPager.getCurrentItem() == 0 && viewPager.getTop() == 0))) {

            // The recycler's layout manager must be a GridLayoutManager or this cast throws; only
            // when position 0 is the first fully visible item may the gesture be intercepted.
            if (recyclerView == null || ((GridLayoutManager) recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition() == 0) {

                return super.onInterceptTouchEvent(ev);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16459);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Because of the short-circuit, super.onTouchEvent is not called at all while touch is
        // disabled.
        if (!canTouch || !super.onTouchEvent(ev)) {
            return false;
        }
        return true;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
