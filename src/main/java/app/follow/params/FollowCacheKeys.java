/*
 * Fetches one page of followers. It builds the follower list URL from a FollowParams and passes it
 * to JsonApi.getAs, which returns a FollowerResponse.
 */
package app.follow.params;

import app.follow.list.FollowerResponse;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;

public class FollowCacheKeys {

    public static FollowerResponse getFollowerListCache(FollowParams params) {
        return JsonApi.getAs(getFollowerListUrl(params.userId, params.maxTime, params.count), FollowerResponse.class, null);
    }

    private static String getFollowerListUrl(String userId, long maxTime, int count) {
        UrlBuilder builder = new UrlBuilder("https://api.example/v1/user/follower/list/");
        builder.addStringParam("user_id", userId);
        // max_time is the paging cursor: the current seconds on refresh, and the previous minTime
        // on load more.
        builder.addLongParam("max_time", maxTime);
        builder.addIntParam("count", count);
        return builder.toString();
    }

}
