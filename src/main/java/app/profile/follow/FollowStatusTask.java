/*
 * Sends a follow or unfollow request for a user through TaskManager on behalf of a
 * FollowStatusCallback. sendRequest records the user id and action on that callback, where its
 * success and failure handlers read them, then submits a call to FollowApi.
 */
package app.profile.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.analytics.event2.BaseRequest;
import app.image.fresco.loader.TaskManager;
import app.profile.user2.FollowApi;

public class FollowStatusTask extends BaseRequest<FollowStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final FollowStatusCallback task;

    public FollowStatusTask(FollowStatusCallback cb) {
        this.task = cb;
    }

    @Override
    public boolean validateParams(Object... os) {
        // Accepts a user id and an action, plus an optional third from value.
        return os != null && (os.length == 2 || os.length == 3);
    }

    @Override
    public boolean sendRequest(final Object... os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 19350);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (!super.sendRequest(os)) {
            return false;
        }
        // Stored on the callback so its result handlers can read the action after the call
        // returns.
        task.userId = (String) os[0];
        task.followAction = (Integer) os[1];
        TaskManager.getInstance().submit(handler, () -> {
            PatchProxyResult callResult = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 19351);
            if (callResult.isSupported) {
                return callResult.result;
            }
            // A third argument selects followUserFrom with that from value; otherwise followUser
            // sends no from parameter.
            if (os.length == 3) {
                return FollowApi.followUserFrom(task.userId, task.followAction, (int) os[2]);
            }
            return FollowApi.followUser(task.userId, task.followAction);
        }, 0);
        return true;
    }
}
