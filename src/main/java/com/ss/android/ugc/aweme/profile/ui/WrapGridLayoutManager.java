package com.ss.android.ugc.aweme.profile.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.errors.ErrorUtils;

/**
 * The grid form of WrapLinearLayoutManager: an index error in layout is handed to ErrorUtils under
 * the adapter's class name instead of ending the app.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public RecyclerView.Adapter adapter;

    public WrapGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (adapter != null) {
                ErrorUtils.throwOrWrap(adapter.getClass().getName(), e);
            }
        }
    }
}
