/*
 * Row click handler: when the network is available it passes the bound user to the adapter's
 * followAction.follow, and otherwise it shows the network-unavailable toast. Unlike the follow and
 * unfollow listeners, it checks connectivity with the view's context rather than the application.
 */
package following.fragment.action;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.ToastUtils;

public class FollowDeleteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FollowingAdapter.ViewHolder holder;
    public final User user;

    public FollowDeleteClickListener(FollowingAdapter.ViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16828).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            holder.adapter.followAction.follow(user);
        } else {
          ToastUtils.show(view.getContext(), R.string.network_unavailable);
        }
    }
}
