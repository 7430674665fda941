package app.feed.net.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * One page of a label's feed: its items, whether more follow (1) and the cursor of the next page;
 * requestId is the id of the request that brought it.
 */
public class AwemeListPage {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;

    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("cursor")
    public long cursor;

    @SerializedName("rid")
    public String requestId;
}
