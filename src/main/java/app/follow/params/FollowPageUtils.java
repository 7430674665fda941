/*
 * Fetches one page of followed users by building the following list URL from a FollowParams and
 * handing it to JsonApi.getAs for a FollowingResponse.
 */
package app.follow.params;

import app.follow.list.FollowingResponse;
import app.net.json.JsonApi;
import app.network4.UrlBuilder;

public class FollowPageUtils {

    public static FollowingResponse getFollowingPageCache(FollowParams params) {
        return JsonApi.getAs(getFollowingListUrl(params.userId, params.maxTime, params.count), FollowingResponse.class, null);
    }

    private static String getFollowingListUrl(String userId, long maxTime, int count) {
        UrlBuilder builder = new UrlBuilder("https://api.example/v1/user/following/list/");
        builder.addStringParam("user_id", userId);
        // The query parameters match the follower endpoint and only the path differs, so both
        // loaders page the same way.
        builder.addLongParam("max_time", maxTime);
        builder.addIntParam("count", count);
        return builder.toString();
    }

}
