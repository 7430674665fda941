/*
 * Request that loads one user profile through UserLoader, which is given this request's
 * WeakHandler. It takes exactly two params, a user id and a sec user id. It uses the first when
 * that is non-null and otherwise the second.
 */
package app.profile.follow;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.BaseRequest;
import app.profile.user2.UserLoader;

public class UserFetchTask2 extends BaseRequest<User> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserFetchTask2(UserInfoPresenter userInfoPresenter) {
    }

    @Override
    public boolean validateParams(Object... params) {
        // A null array or any count other than two fails; for example, (id, null) passes and (id)
        // alone fails.
        return params != null && params.length == 2;
    }

    @Override
    public boolean sendRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19380);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The base check runs first, and when it refuses, no load starts.
        if (!super.sendRequest(params)) {
            return false;
        }
        if (params[0] != null) {
            UserLoader loader = UserLoader.getInstance();
            WeakHandler handler = this.handler;
            String userId = (String) params[0];
            if (!PatchProxy.proxy(new Object[]{handler, userId}, loader, UserLoader.changeQuickRedirect, false, 19225).isSupported) {
                loader.loadUser(handler, "https://api.example/v1/user/?user_id=" + userId);
            }
        } else {
            UserLoader loader = UserLoader.getInstance();
            WeakHandler handler = this.handler;
            // Reached only when params[0] is null; a non-String params[1] throws
            // ClassCastException on this cast.
            String secUserId = (String) params[1];
            if (!PatchProxy.proxy(new Object[]{handler, secUserId}, loader, UserLoader.changeQuickRedirect, false, 19224).isSupported) {
                loader.loadUser(handler, "https://api.example/v1/user/?sec_user_id=" + secUserId);
            }
        }
        // True only says the load was handed to UserLoader, not that it succeeded.
        return true;
    }
}
