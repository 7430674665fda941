/*
 * Presenter behind a FollowerFragment that removes a follower. removeFollower starts the attached
 * request with the user. On success, the user's row leaves the adapter, the shown count drops by
 * one, and a ProfileBase event is posted on the default EventBus. On failure, a toast is shown.
 * removedUser must be set before success arrives, because onSuccess looks it up.
 */
package app.profile.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

import org.greenrobot.eventbus.EventBus;

import app.net.ToastUtils;
import following.fragment.FollowerFragment;
import app.analytics.event2.BaseRequest;
import app.analytics.event2.RequestPresenter;
import app.profile.base.ProfileBase;

public class RemoveFollowerPresenter extends RequestPresenter<BaseRequest<User>, FollowerFragment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must equal an entry of the adapter's users list for the row to be removed.
     */
    public User removedUser;

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19358).isSupported) {
            return;
        }
        final FollowerFragment fragment = model;
        // The index is taken before removal so the adapter can be told which position disappeared.
        int index = fragment.adapter.users.indexOf(removedUser);
        fragment.adapter.users.remove(removedUser);
        // decrease the shown count (never below zero) and drop the removed row
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, fragment, FollowerFragment.changeQuickRedirect, false, 16782).isSupported) {
            // The label text must parse as a whole number, or Long.parseLong throws; for example,
            // "10" becomes 9 and "0" stays 0.
            long count = Long.parseLong(fragment.followerFollowingCount.getText().toString());
            long remaining = count - 1L;
            fragment.followerFollowingCount.setText(String.valueOf(remaining < 0L ? 0L : remaining));
            FollowingAdapter adapter = fragment.adapter;
            if (!PatchProxy.proxy(new Object[]{new Integer(index)}, adapter, FollowingAdapter.changeQuickRedirect, false,
                    16846).isSupported) {
                adapter.notifyItemRemoved(index);
            }
        }
        // Posted on every success, whether or not the count and row update above ran.
        EventBus.getDefault().post(new ProfileBase());
    }

    @Override
    public void onFailure(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 19360).isSupported) {
            return;
        }
        // The toast goes to the application's current activity with the remove_follower_failure
        // string; the exception itself is not shown.
        ToastUtils.showToast(AwemeApplication.getInstance().getCurrentActivity(), AwemeApplication.getApplication().getResources().getString(R.string.remove_follower_failure));
    }

    /**
     * Asks the server to remove the user from the followers; onSuccess then drops the row.
     */
    public void removeFollower(User user) {
        startRequest(user);
    }

    public RemoveFollowerPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19359).isSupported) {
            return;
        }
        attach(new UserFetchTask(this));
    }
}
