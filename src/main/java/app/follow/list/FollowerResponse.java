/*
 * Holds one page of the follower list, with fields mapped from JSON keys by Gson SerializedName
 * annotations.
 */
package app.follow.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.profile.model.User;

import app.profile.image.FollowerDetail;

import java.util.ArrayList;
import java.util.List;

public class FollowerResponse extends BaseResponse {
    @SerializedName("followers")
    public List<User> followers = new ArrayList<>();
    @SerializedName("total")
    public long total;
    @SerializedName("hotsoon_has_more")
    public int hotsoonHasMore;
    /**
     * Oldest time in this page, which FollowerLoader sends as max_time to fetch the next page.
     */
    @SerializedName("min_time")
    public long minTime;
    @SerializedName("max_time")
    public long maxTime;
    @SerializedName("followers_detail")
    public List<FollowerDetail> followersDetail;
    @SerializedName("mplatform_follower_count")
    public int mplatformFollowerCount;
    @SerializedName("has_more")
    public boolean hasMore;
}
