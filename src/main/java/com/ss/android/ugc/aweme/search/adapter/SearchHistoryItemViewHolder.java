package com.ss.android.ugc.aweme.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;

import app.search.intermediate.ui.HistoryClickListener;
import app.search.tab.pager.HistoryItemClickAdapter;
import search.model.HistoryItem;

/**
 * One history row: the keyword, which searches it again when touched, and a mark that deletes it.
 */
public class SearchHistoryItemViewHolder extends RecyclerView.ViewHolder {
    public final HistoryClickListener historyClickListener;
    private final TextView keywordView;
    private final View deleteView;

    public SearchHistoryItemViewHolder(View itemView, HistoryClickListener historyClickListener) {
        super(itemView);
        this.historyClickListener = historyClickListener;
        keywordView = itemView.findViewById(R.id.tv_history_keyword);
        deleteView = itemView.findViewById(R.id.iv_history_delete);
    }

    public static SearchHistoryItemViewHolder create(ViewGroup parent, HistoryClickListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_last, parent, false);
        return new SearchHistoryItemViewHolder(view, listener);
    }

    public void bind(final HistoryItem item, final int position) {
        keywordView.setText(item.keyword);
        itemView.setOnTouchListener(new HistoryItemClickAdapter(this, item, position));
        deleteView.setOnClickListener(v -> {
            if (historyClickListener != null) {
                historyClickListener.onDeleteHistory(item, position);
            }
        });
    }
}
