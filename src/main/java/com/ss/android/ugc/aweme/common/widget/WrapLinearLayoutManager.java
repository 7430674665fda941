/*
 * A LinearLayoutManager that remembers the current adapter. When layout or scrolling throws an
 * index or argument exception, it builds a new exception whose message is the adapter's class name
 * and whose cause is the original. The adapter field is set only in onAdapterChanged, so wrapping
 * works only after RecyclerView reports an adapter. Wrapped exceptions go to
 * ErrorUtils.throwOrWrap together with that name. When no adapter is recorded, the caught
 * exception goes no further and the call simply returns.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util.errors.ErrorUtils;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest adapter from onAdapterChanged. It is null until then, and null again once the adapter
     * is removed.
     */
    public RecyclerView.Adapter adapter;

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: with a recorded adapter of class FeedAdapter, an exception with message "Index: 5,
     * Size: 3" becomes a new one with message FeedAdapter and the original as its cause. Without
     * an adapter, the same object is returned unchanged. IndexOutOfBoundsException has no
     * constructor that takes a cause, hence initCause.
     */
    public IndexOutOfBoundsException wrapIndexException(IndexOutOfBoundsException throwable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14692);
        if (proxyResult.isSupported) {
            return (IndexOutOfBoundsException) proxyResult.result;
        }
        if (this.adapter != null) {
            IndexOutOfBoundsException wrapped = new IndexOutOfBoundsException(this.adapter.getClass().getName());
            wrapped.initCause(throwable);
            return wrapped;
        }
        return throwable;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        if (PatchProxy.proxy(new Object[]{oldAdapter, newAdapter}, this, changeQuickRedirect, false, 14687).isSupported) {
            return;
        }
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Records newAdapter, which is null when the RecyclerView drops its adapter.
        this.adapter = newAdapter;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 14688).isSupported) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // With no adapter recorded, the exception is swallowed and layout simply ends.
                if (this.adapter != null) {
                    ErrorUtils.throwOrWrap(this.adapter.getClass().getName(), wrapIndexException(e));
                }
            } catch (IllegalArgumentException e2) {
                IllegalArgumentException wrapped = e2;
                if (this.adapter != null) {
                    String name = this.adapter.getClass().getName();
                    // A second patch hook covers wrapping the argument exception. The adapter name
                    // is read before that hook runs and is the one passed on.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wrapped}, this, changeQuickRedirect, false, 14689);
                    if (proxyResult.isSupported) {
                        wrapped = (IllegalArgumentException) proxyResult.result;
                    } else if (this.adapter != null) {
                        // Without a patch, the message is the adapter class name and the cause is
                        // the original exception.
                        wrapped = new IllegalArgumentException(this.adapter.getClass().getName(), wrapped);
                    }
                    ErrorUtils.throwOrWrap(name, wrapped);
                }
            }
        }
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(dy), recycler, state}, this, changeQuickRedirect, false, 14690);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // If no adapter is recorded, or throwOrWrap returns instead of throwing, the scroll
            // reports 0 pixels moved.
            if (this.adapter != null) {
                ErrorUtils.throwOrWrap(this.adapter.getClass().getName(), wrapIndexException(e));
            }
            return result;
        }
    }

    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(dx), recycler, state}, this, changeQuickRedirect, false, 14691);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Same handling as the vertical case: a caught index error yields 0 pixels scrolled
            // unless throwOrWrap throws.
            if (this.adapter != null) {
                ErrorUtils.throwOrWrap(this.adapter.getClass().getName(), wrapIndexException(e));
            }
            return result;
        }
    }
}
