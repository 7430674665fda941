package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.event.PayloadHolder;
import app.feed.event.ValueCallback2;

/**
 * The video holder of a detail page: a feed video holder made by the detail page's adapter.
 */
public class DetailVideoViewHolder extends VideoViewHolder {
    public DetailVideoViewHolder(int position, View itemView, ValueCallback2<PayloadHolder> eventSender,
                                 String enterFrom, View.OnTouchListener tapListener, Fragment hostFragment,
                                 int pageType, boolean videoPrefetch, boolean binderrorMsg,
                                 ViewPager2 viewPager, String pageName, String groupId) {
        super(position, itemView, eventSender, enterFrom, tapListener, hostFragment, pageType, videoPrefetch,
                binderrorMsg, viewPager, pageName, groupId);
    }
}
