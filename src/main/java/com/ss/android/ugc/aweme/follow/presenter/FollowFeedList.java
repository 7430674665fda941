package com.ss.android.ugc.aweme.follow.presenter;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the follow feed: its items, the cursors and level to ask for the next page, whether
 * more follow (1) and the log data that names the request.
 */
public class FollowFeedList implements Cloneable {
    @SerializedName("data")
    public List<FollowFeed> items;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("level")
    public int level;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("max_cursor")
    public long maxCursor;
    @SerializedName("min_cursor")
    public long minCursor;
    @SerializedName("log_pb")
    public LogPbBean logPbBean;

    public List<FollowFeed> getItems() {
        return items;
    }

    public void setItems(List<FollowFeed> items) {
        this.items = items;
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

    public int getHasMore() {
        return hasMore;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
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

    public LogPbBean getLogPbBean() {
        return logPbBean;
    }

    /** The request id is the log's impression id; null without log data. */
    public String getRequestId() {
        return logPbBean == null ? null : logPbBean.getImprId();
    }

    /** A copy with its own item list, so changing one list leaves the other. */
    @Override
    public FollowFeedList clone() {
        try {
            FollowFeedList copy = (FollowFeedList) super.clone();
            copy.items = items == null ? null : new ArrayList<>(items);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
