package com.ss.android.ugc.aweme.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.search.intermediate.ui.SearchSugListener;

/**
 * One suggestion row; clicks go to the listener it was made with.
 */
public class SearchSugViewHolder extends RecyclerView.ViewHolder {
    public final SearchSugListener listener;

    public SearchSugViewHolder(View itemView, SearchSugListener listener) {
        super(itemView);
        this.listener = listener;
    }
}
