/*
 * Static helpers that fetch a User, or commit one changed field of the current user; both parse
 * the user object from the response.
 */
package app.profile.user2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.json.JsonApi;
import app.http.RequestParam;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class UserApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    

    public static User getUser(String curUserId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{curUserId}, null, changeQuickRedirect, true, 19233);
        if (result.isSupported) {
            return (User) result.result;
        }
        // The argument goes to JsonApi.getAs unchanged, with "user" naming the object to parse, as
        // in UserLoader's callable.
        return JsonApi.getAs(curUserId, User.class, "user");
    }

    public static User updateUser(String key, String value) throws IOException, JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 19237);
        if (result.isSupported) {
            return (User) result.result;
        }
        // The POST body always names the current user by uid, followed by the single key/value
        // pair, so each call changes exactly one field.
        ArrayList<RequestParam> arrayList = new ArrayList();
        arrayList.add(new RequestParam("uid", UserManager.inst().getCurUserId()));
        arrayList.add(new RequestParam(key, value));
        return JsonApi.requestPostAs("https://api.example/aweme/v1/commit/user/", arrayList, User.class, "user");
    }
}
