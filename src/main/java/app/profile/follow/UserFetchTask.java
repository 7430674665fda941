/*
 * Removes a follower on the server on behalf of a RemoveFollowerPresenter. sendRequest takes one
 * User, stores it on the presenter as removedUser, and submits a callable to TaskManager with the
 * request's handler. The callable reads that user's uid, builds the remove-follower URL and issues
 * a GET that is parsed into a BaseResponse. Patch hooks on this class, on FollowApi and on JsonApi
 * can each supply the result instead.
 */
package app.profile.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event2.BaseRequest;
import app.image.fresco.loader.TaskManager;
import app.net.json.JsonApi;
import app.profile.user2.FollowApi;
import app.network4.UrlBuilder;

import java.util.concurrent.Callable;

public class UserFetchTask extends BaseRequest<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final RemoveFollowerPresenter loader;

    public UserFetchTask(RemoveFollowerPresenter loader1) {
        this.loader = loader1;
    }

    @Override
    public boolean validateParams(Object... os) {
        // Exactly one argument, which sendRequest casts to User.
        return os != null && os.length == 1;
    }

    @Override
    public boolean sendRequest(final Object... os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 19357);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // The base request's own checks gate everything; if they fail, nothing is stored or
        // submitted.
        if (!super.sendRequest(os)) {
            return false;
        }
        // The callable reads the uid back from this field when it runs, so a later sendRequest
        // made before it runs changes which user is removed.
        loader.removedUser = (User) os[0];
        TaskManager.getInstance().submit(handler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19356);
                if(result.isSupported) {
                    return result.result;
                }
                String uid = loader.removedUser.getUid();
                PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{uid}, null,
                        FollowApi.changeQuickRedirect, true, 19217);
                if (redirectResult.isSupported) {
                    return (BaseResponse) redirectResult.result;
                }
                // The base URL carries no query, and user_id is added
                // through addParam.
                UrlBuilder urlBuilder = new UrlBuilder("https://api.example/aweme/v1/remove/follower/");
                urlBuilder.addParam("user_id", uid);
                String url = urlBuilder.toString();
                PatchProxyResult requestResult = PatchProxy.proxy(new Object[]{url, BaseResponse.class}, null,
                        JsonApi.changeQuickRedirect, true, 11059);
                // The GET passes 0 and null options, and the response is only cast to
                // BaseResponse; its status is not checked here.
                return (BaseResponse) (requestResult.isSupported ? requestResult.result
                        : JsonApi.requestGetAs(0, url, BaseResponse.class, null, null));
            }
        }, 0);
        return true;
    }
}
