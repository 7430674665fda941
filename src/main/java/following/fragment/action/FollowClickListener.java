/*
 * Click handler for a row's follow button. When the network is unavailable it shows a toast.
 * Otherwise it logs a follow event and, if the user is signed in, passes the user to the adapter's
 * followAction.canFollow. If not signed in, it first asks for login and makes that call after
 * login, provided the network is still available.
 */
package following.fragment.action;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.ToastUtils;
import app.follow.stats.EventLogger;
import app.guide.LoginHelper;

public class FollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FollowingAdapter.ViewHolder holder;
    /**
     * Read only to choose the first argument of the follow event.
     */
    public final int position;
    public final User user;

    public FollowClickListener(FollowingAdapter.ViewHolder viewHolder, int position, User user) {
        this.holder = viewHolder;
        this.position = position;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16829).isSupported) {
            return;
        }
      if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
          ToastUtils.show(view.getContext(), R.string.network_unavailable);
      } else {
          // The first row sends 1 and any other row sends 0; for example, position 3 sends 0.
          int param = this.position == 0 ? 1 : 0;
          // The event is sent before the login check, so it is logged even if the user then
          // abandons login.
          EventLogger.INSTANCE.sendFollowEvent(param, this.user, FollowingAdapter.getEventType(this.holder.adapter), "", "", null, null);
          if (!UserManager.inst().isLogin()) {
              // Follow once the login has succeeded.
              LoginHelper.requireLogin(this.holder.adapter.host.getClass(), () -> {
                  if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 16830).isSupported) {
                      return;
                  }
                  // Login and network are checked again because either may have changed while the
                  // login flow was on screen.
                  if (UserManager.inst().isLogin() && NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                      holder.adapter.followAction.canFollow(user);
                  }
              }, LoginHelper.AuthAction.FOLLOW, new String[]{"click_follow"});
          } else {
              this.holder.adapter.followAction.canFollow(this.user);
          }
      }
    }
}
