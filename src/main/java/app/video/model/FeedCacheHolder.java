package app.video.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * One page of a feed as the feed hosts answer it: the awemes, whether more follow and the cursor
 * of the next page. The request id is set from the response's log header.
 */
public class FeedCacheHolder {
    @SerializedName("aweme_list")
    public List<Aweme> awemes;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("max_cursor")
    public long cursor;
    public String requestId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * True when the page holds at least one aweme, so it can be shown before a new request ends.
     */
    public boolean hasCache() {
        return awemes != null && !awemes.isEmpty();
    }
}
