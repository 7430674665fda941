package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.holder2.BaseFeedStatsHolder;

/**
 * A card of a timeline list: the author's avatar and name, the text, the place and its distance
 * and the labels of one aweme. The list fades these out as the card scrolls away.
 */
public class TimeLineViewHolder extends BaseFeedStatsHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextView mDescribeView;
    public final View mAvHeadView;
    public final TextView mTvLocation;
    public final TextView mTvName;
    public final TextView txtDistance;
    public final TagLayout tagLayout;

    public TimeLineViewHolder(View itemView) {
        super(itemView);
        mDescribeView = itemView.findViewById(R.id.aweme_desc);
        mAvHeadView = itemView.findViewById(R.id.user_avatar);
        mTvLocation = itemView.findViewById(R.id.location);
        mTvName = itemView.findViewById(R.id.title);
        txtDistance = itemView.findViewById(R.id.current_interesting_title);
        tagLayout = itemView.findViewById(R.id.feed_tags);
    }

    public String getAid() {
        return item == null ? "" : item.getAid();
    }

    @Override
    public void bindItem() {
        refreshContent();
    }

    @Override
    public void refreshContent() {
        Aweme aweme = item;
        if (aweme == null) {
            return;
        }
        mDescribeView.setText(aweme.getDesc());
        mTvName.setText(aweme.getAuthor() == null ? "" : aweme.getAuthor().getNickname());
        tagLayout.showTags(aweme, aweme.getVideoLabels(), new TagLayout.Config(7, 20));
    }
}
