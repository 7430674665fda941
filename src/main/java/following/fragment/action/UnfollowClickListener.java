/*
 * Click handler for a row's unfollow control. When offline it shows the network-unavailable toast;
 * when online it delegates to FollowingAdapter.unfollowUser with the holder's adapter and the
 * bound user. Unlike FollowClickListener, it sends no event and makes no login check here.
 */
package following.fragment.action;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.ToastUtils;

public class UnfollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only to reach its adapter when the click arrives.
     */
    public final FollowingAdapter.ViewHolder holder;
    public final User user;

    public UnfollowClickListener(FollowingAdapter.ViewHolder viewHolder, User user) {
        this.holder = viewHolder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16831).isSupported) {
            return;
        }
       if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
           ToastUtils.show(view.getContext(), R.string.network_unavailable);
       } else {
           FollowingAdapter.unfollowUser(this.holder.adapter, this.user);
       }
    }
}
