package com.ss.android.ugc.aweme.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

import app.util.count.CountFormatter;
import search.model.ChallengeItem;

/** A hashtag row of the search results: the challenge's name and how often it was viewed. */
public class SearchChallengeViewHolder extends RecyclerView.ViewHolder {
    public String keyword;
    public final String tabName;
    public String enterFrom;
    private final TextView title;
    private final TextView subtitle;

    public SearchChallengeViewHolder(View itemView, String keyword, View.OnClickListener listener, String tabName) {
        super(itemView);
        this.keyword = keyword;
        this.tabName = tabName;
        title = itemView.findViewById(R.id.search_result_title);
        subtitle = itemView.findViewById(R.id.search_result_subtitle);
        itemView.setOnClickListener(listener);
    }

    public static SearchChallengeViewHolder create(ViewGroup parent, String keyword, View.OnClickListener listener, String tabName) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new SearchChallengeViewHolder(view, keyword, listener, tabName);
    }

    public void bind(ChallengeItem item, String keyword) {
        this.keyword = keyword;
        Challenge challenge = item.getChallenge();
        title.setText(challenge == null ? "" : "#" + challenge.challengeName);
        subtitle.setText(challenge == null ? "" : CountFormatter.formatCount(challenge.displayCount));
    }
}
