package com.ss.android.ugc.aweme.follow.presenter;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the follow feed: its items, whether more follow, the cursors of the page and the
 * level the server reads the next page from.
 */
public class FollowFeedList implements Serializable, Cloneable {
    @SerializedName("data")
    public List<FollowFeed> items;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("max_cursor")
    public long maxCursor;
    @SerializedName("min_cursor")
    public long minCursor;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("level")
    public int level;
    @SerializedName("log_pb")
    public LogPbBean logPbBean;

    public List<FollowFeed> getItems() {
        return items;
    }

    public void setItems(List<FollowFeed> items) {
        this.items = items;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public long getMaxCursor() {
        return maxCursor;
    }

    public void setMaxCursor(long maxCursor) {
        this.maxCursor = maxCursor;
    }

    public long getMinCursor() {
        return minCursor;
    }

    public void setMinCursor(long minCursor) {
        this.minCursor = minCursor;
    }

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public LogPbBean getLogPbBean() {
        return logPbBean;
    }

    /**
     * The id of the request that brought the page, from its log_pb.
     */
    public String getRequestId() {
        return logPbBean == null ? null : logPbBean.getImprId();
    }

    /**
     * A copy whose item list can change without touching this page's.
     */
    @Override
    public FollowFeedList clone() {
        try {
            FollowFeedList copy = (FollowFeedList) super.clone();
            if (items != null) {
                copy.items = new ArrayList<>(items);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
