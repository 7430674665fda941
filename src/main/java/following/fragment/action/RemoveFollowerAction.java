/*
 * Task that removes one user through the adapter's followerHelper when it is executed.
 * FollowerFragment's initRemoveFansHelper installs that helper on the adapter, so the wiring must
 * already exist when execute runs.
 */
package following.fragment.action;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

import app.follow.listener.FollowTask;

public class RemoveFollowerAction implements FollowTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FollowingAdapter adapter;
    public final User user;

    public RemoveFollowerAction(FollowingAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16827).isSupported) {
            return;
        }
        // The helper is read from the adapter at execute time rather than at construction, so a
        // helper installed after this task was created is still used.
        adapter.followerHelper.removeFollower(user);
    }
}
