package com.ss.android.ugc.aweme.mix.dataclass;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A page of a mix's videos, with the cursors on both sides of it; has_more is 1 while more
 * pages follow.
 */
public class MixList extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("min_cursor")
    public long minCursor;
    @SerializedName("max_cursor")
    public long maxCursor;

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
