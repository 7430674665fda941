/*
 * A challenge feed page mapped by Gson: its items, has_more (1 means another page exists), the
 * cursor for the next request, and the request id.
 */
package app.feed.response;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

public class ChallengeFeedResponse extends BaseResponse {

    @SerializedName("aweme_list")
    public List<Aweme> awemeList;

    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("cursor")
    public long cursor;

    @SerializedName("rid")
    public String requestId;

    /**
     * The page's items, as the page loaders name them.
     */
    public List<Aweme> getItems() {
        // Returns the same list reference as awemeList, so changes made through it change this
        // response.
        return awemeList;
    }
}
