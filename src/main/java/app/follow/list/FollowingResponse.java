/*
 * Holds one page of the following list, mapped from JSON keys through Gson SerializedName
 * annotations.
 */
package app.follow.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;

public class FollowingResponse extends BaseResponse {
    @SerializedName("followings")
    public List<User> followings = new ArrayList<>();
    @SerializedName("total")
    public long total;
    @SerializedName("hotsoon_has_more")
    public int hotsoonHasMore;
    /**
     * Oldest time in this page, reused as the max_time of the next request.
     */
    @SerializedName("min_time")
    public long minTime;
    @SerializedName("max_time")
    public long maxTime;
    @SerializedName("has_more")
    public boolean hasMore;
}
