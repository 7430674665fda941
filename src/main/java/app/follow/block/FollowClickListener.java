/*
 * Handles a tap on a follow button for one UserFollowBlock. It drops taps that come within 300 ms
 * of the last one. When offline it shows a toast and only reports a network failure. Otherwise it
 * runs the follow flow, at once if the user is logged in or after the login prompt finishes. In
 * both of those paths the order is the same: the block's FollowListener gets onFollowSuccess, then
 * UserFollowBlock.handleFollowClick sends the request, then OnFollowedCallback fires.
 */
package app.follow.block;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder;

import app.guide.LoginHelper;
import app.qrlogin.monitor.QrLoginMonitor;
import app.ui.error.ClickThrottle;

import base.toast.ToastMaker;

public class FollowClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Supplies the listener, the callbacks, the view class used for login and the owner that is
   * checked before login.
   */
  public final UserFollowBlock userBlock;
  /**
   * The user the login paths act on; the offline path reads the block's own user field instead.
   */
  public final User user;

  public FollowClickListener(UserFollowBlock userBlock, User user) {
    this.userBlock = userBlock;
    this.user = user;
  }

  @Override
  public void onClick(View view) {
    // When a Robust hot patch handles this method through PatchProxy, the body below is skipped.
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16730).isSupported) {
      return;
    }
    if (ClickThrottle.isClickWithinInterval(view, 300L)) {
      return;
    }
    // Offline taps never reach the request; they only toast and report a monitor failure for the
    // action the tap would have taken.
    if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
      ToastMaker.makeText(AwemeApplication.getApplication(), R.string.network_unavailable).show();

      final UserFollowBlock userFollowBlock = this.userBlock;
      final User user = userFollowBlock.user;
      // The action is computed as in computeFollowAction: a user with follow status 0 gives 1, so
      // "monitor_follow_user_v2" is reported.
      PatchProxyResult proxyResult = PatchProxy
          .proxy(new Object[]{userFollowBlock, user}, null, UserFollowBlock.changeQuickRedirect, true, 16746);
      final int followAction; // 1 表示关注，0 表示取关
      if (proxyResult.isSupported) {
        followAction = (Integer) proxyResult.result;
      } else {
        followAction = userFollowBlock.computeFollowAction(user);
      }
      if (followAction == 1) {
        QrLoginMonitor.reportServiceResultError("monitor_follow_user_v2", "fail", "network_unavailable");
        return;
      }
      if (followAction == 0) {
        QrLoginMonitor.reportServiceResultError("monitor_unfollow_user_v2", "fail", "network_unavailable");
        return;
      }
      return;
    }
    // The login callback checks login state again, so the follow runs only if the prompt ended
    // with a logged-in user.
    if (!UserManager.inst().isLogin()) {
      Class viewClass = this.userBlock.view.getClass();
      LoginHelper.LoginCallback callback = new LoginHelper.LoginCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginFinished() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16729).isSupported) {
            return;
          }
          if (UserManager.inst().isLogin()) {
            UserFollowBlock.FollowListener listener = userBlock.listener;
            if (listener != null) {
              listener.onFollowSuccess();
            }
            UserFollowBlock.handleFollowClick(FollowClickListener.this.userBlock, user);
            UserFollowBlock.OnFollowedCallback callback = FollowClickListener.this.userBlock.followCallback;
            if (callback != null) {
              callback.onFollowed();
            }
          }
        }
      };
      LoginHelper.AuthAction action = LoginHelper.AuthAction.FOLLOW;
      if ((SearchUserViewHolder.FollowHandler) this.userBlock.owner == null) {
        throw null;
      }
      String source = "search_result";
      // Passes the view's class, the deferred follow callback and the FOLLOW action, tagged
      // "click_follow" with the "search_result" source.
      LoginHelper.requireLogin(viewClass, callback, action, new String[]{"click_follow", source});

      return;
    }
    // The same three steps as in onLoginFinished, so the listener hears of the click before the
    // request is sent.
    UserFollowBlock.FollowListener listener = this.userBlock.listener;
    if (listener != null) {
      listener.onFollowSuccess();
    }
    UserFollowBlock.handleFollowClick(this.userBlock, user);
    UserFollowBlock.OnFollowedCallback callback = this.userBlock.followCallback;
    if (callback != null) {
      callback.onFollowed();
    }
    return;
  }
}
