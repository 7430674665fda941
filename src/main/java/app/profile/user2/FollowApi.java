/*
 * Sends follow-state changes for a user as GET requests and returns the server's FollowStatus.
 * followUser is followUserFrom without a source value.
 */
package app.profile.user2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.net.json.JsonApi;
import app.network4.UrlBuilder;

public class FollowApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    

    /**
     * action is sent as the type parameter, and a from value of -1 omits the from parameter, so
     * followUser(id, 1) sends only user_id and type.
     */
    public static FollowStatus followUserFrom(String userId, int action, int from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, new Integer(action), new Integer(from)}, null,
                changeQuickRedirect, true, 19219);
        if (result.isSupported) {
            return (FollowStatus) result.result;
        }
        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/aweme/v1/commit/follow/user/");
        urlBuilder.addParam("user_id", userId);
        urlBuilder.addParam("type", action);
        if (from != -1) {
            urlBuilder.addParam("from", from);
        }
        FollowStatus followStatus = JsonApi.getAs(urlBuilder.toString(), FollowStatus.class, null);
        // The user id is copied onto the result so that callers such as FollowStatusCallback can
        // key their updates on it.
        followStatus.setUserId(userId);
        return followStatus;
    }

    public static FollowStatus followUser(String userId, int action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, new Integer(action)}, null, changeQuickRedirect, true,
                19218);
        if (result.isSupported) {
            return (FollowStatus) result.result;
        }
        return followUserFrom(userId, action, -1);
    }
}
