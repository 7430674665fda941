/*
 * Drives follow and unfollow for one user shown in a ViewHost. handleFollowClick picks the action,
 * may show a private-account notice, and calls sendFollowRequest. sendFollowRequest tells the
 * owning search result holder, starts a FollowStatusCallback request tied to the view's lifecycle,
 * and attaches a FollowRequestCallback that handles errors. As a LiveData Observer, onChanged
 * copies FollowStatus updates for this block's user into the User model and the FollowUserBtn. The
 * constructor gets the activity from the view's context; user must be set before any update
 * arrives, because onChanged reads it.
 */
package app.follow.block;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.follow.widget.FollowUserBlock$1;
import com.ss.android.ugc.aweme.follow.widget.FollowUserBlock$3;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder;

import app.util2.ComponentResolver;
import app.profile.follow.FollowStatusCallback;
import app.ui.host.ViewHost;

import base.ui.kit.widget.core.dialog.CommonDialog;
import base.ui.kit.widget.core.dialog.NegativeClickListener;
import base.ui.kit.widget.core.dialog.PositiveClickListener;

import androidx.lifecycle.Observer;

public class UserFollowBlock implements Observer {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Resolved from the view's context; used as the dialog context and for reporting errors.
   */
  public FragmentActivity activity;
  /**
   * Supplies the lifecycle observers are added to; onChanged casts it to FollowUserBtn.
   */
  public ViewHost view;

  /**
   * When not null, sendFollowRequest casts it to SearchUserViewHolder.FollowHandler.
   */
  public FollowOwner owner;
  /**
   * Told on each click and on each request error.
   */
  public FollowListener listener;

  /**
   * FollowClickListener calls it after handleFollowClick returns.
   */
  public OnFollowedCallback followCallback;
  /**
   * Only status updates whose user id equals this user's uid are applied.
   */
  public User user;

  public interface FollowListener {
    /**
     * Called before the request is sent, not when the server confirms the follow.
     */
    void onFollowSuccess();

    void onFollowError(Exception exception);
  }

  public interface OnFollowedCallback {
    void onFollowed();
  }

  public interface FollowOwner {
  }

  /**
   * FollowOwner 的基础实现
   */
  public static class DefaultFollowListener implements FollowOwner {
  }

  /**
   * The request type is worked out again from the user's current status, not taken from action.
   */
  public final void sendFollowRequest(int action, final User user) {
    if (PatchProxy.proxy(new Object[]{new Integer(action), user}, this, changeQuickRedirect, false, 16744)
        .isSupported) {
      return;
    }

    final int followType;
    // Follow status 0 gives type 1 (follow); any other status, such as 2, gives type 0 (unfollow).
    if (user.getFollowStatus() == 0) {
      followType = 1;
    } else {
      followType = 0;
    }

    // The owning holder hears of the click before any network work starts.
    if (this.owner != null) {
      SearchUserViewHolder.FollowHandler followListener = (SearchUserViewHolder.FollowHandler) this.owner;
      if (!PatchProxy
              .proxy(new Object[]{new Integer(followType), user}, followListener,
                      SearchUserViewHolder.FollowHandler.changeQuickRedirect, false, 19758)
              .isSupported) {
        SearchUserViewHolder searchUserViewHolder = followListener.outer;
        searchUserViewHolder.user.onFollowClicked(user);
      }
    }

    String targetId = user.getUid();
    final String uuid = targetId;
    // This patch point can replace the request step after the owner has already been told.
    if (PatchProxy.proxy(new Object[]{uuid, new Integer(followType)}, this, changeQuickRedirect, false, 16745)
        .isSupported) {
      return;
    }
    // Each click makes a new FollowStatusCallback, starts it with the uid and type, registers an
    // observer wrapping it on the view's lifecycle, then binds the error handler.
    final FollowStatusCallback statusCallback = new FollowStatusCallback();
    statusCallback.startRequest(uuid, followType);
    this.view.getLifeCycleOwner().getLifecycle().addObserver(new FollowUserBlock$3(this, statusCallback));
    statusCallback.model = new FollowRequestCallback(this, statusCallback);
  }

  /**
   * Status 0 gives 1 (follow); any other status gives 0 (unfollow).
   */
  public final int computeFollowAction(User user) {
    PatchProxyResult patchProxyResult = PatchProxy
            .proxy(new Object[]{user}, this, changeQuickRedirect, false, 16742);
    if (patchProxyResult.isSupported) {
      return (Integer) patchProxyResult.result;
    }
    return user.getFollowStatus() == 0 ? 1 : 0;
  }

  @Override
  public void onChanged(Object value) {
    FollowStatus followStatus = (FollowStatus) value;
    if (PatchProxy.proxy(new Object[]{followStatus}, this, changeQuickRedirect, false, 16737)
            .isSupported) {
      return;
    }
    // TextUtils.equals treats a null id like any other value, so updates for other users or with a
    // null status change nothing.
    if (followStatus != null && TextUtils.equals(followStatus.getUserId(), this.user.getUid())) {
      Logger.d("UserFollowBlock", "onChanged() called with: status = [" + followStatus + "]");
      // The model is updated first; the button then gets the new follow status and the user's
      // current follower status.
      this.user.setFollowStatus(followStatus.getFollowStatus());
      int followStatus2 = followStatus.getFollowStatus();
      int followerStatus = this.user.getFollowerStatus();
      ((FollowUserBtn) this.view).updateFollowStatus(followStatus2, followerStatus);
    }
  }

  /**
   * Static entry point used by FollowClickListener for both the direct path and the login path.
   */
  public static void handleFollowClick(UserFollowBlock userFollowBlock, User user) {
    if (PatchProxy.proxy(new Object[]{userFollowBlock, user}, null, changeQuickRedirect, true, 16738)
            .isSupported) {
      return;
    }

    if (userFollowBlock == null) {
      throw null;
    } else {
      // The follow runs only when neither patch point 16735 nor 16736 handles the call.
      if (!PatchProxy.proxy(new Object[]{user}, userFollowBlock, changeQuickRedirect, false, 16735).isSupported
              && !PatchProxy.proxy(new Object[]{user}, userFollowBlock, changeQuickRedirect, false, 16736)
              .isSupported) {
        int followAction = userFollowBlock.computeFollowAction(user);
        // A user with follow status 4 gets the request at once, with no dialog.
        if (user.getFollowStatus() == 4) {
          userFollowBlock.sendFollowRequest(followAction, user);
          return;
        }
        // The request is sent straight after show() returns, without waiting for the button to be
        // pressed.
        if (followAction == 4) {
          // 私密账号：先弹出提示框，再发起请求
          FragmentActivity activity = userFollowBlock.activity;
          if (!PatchProxy.proxy(new Object[]{activity}, userFollowBlock, changeQuickRedirect, false, 16743)
                  .isSupported) {
            // Uses the Material dialog theme and one acknowledgement button with no click
            // listener.
            CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(activity)
                    .setMessage(R.string.private_account_follow_dialog_tips);
            builder.themeResId = android.R.style.Theme_Material_Dialog;
            CommonDialog alert = builder.setPositiveButton(R.string.i_konw, null).build();
            if (alert == null) {
              throw null;
            }
            // When patch 3132 supplies the dialog, nothing is built or shown here.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], alert,
                    CommonDialog.changeQuickRedirect, false, 3132);
            if (patchProxyResult.isSupported) {
              Dialog dialog = (Dialog) patchProxyResult.result;
            } else {
              Context context = alert.context;
              AlertDialog.Builder androidBuilder;
              // Theme id 0 falls back to the builder's default theme.
              if (alert.themeResId == 0) {
                androidBuilder = new AlertDialog.Builder(context);
              } else {
                androidBuilder = new AlertDialog.Builder(alert.context, alert.themeResId);
              }
              // Title, message and negative button are added only when their text is non-empty.
              if (!TextUtils.isEmpty(alert.title)) {
                androidBuilder.setTitle(alert.title);
              }
              if (!TextUtils.isEmpty(alert.message)) {
                androidBuilder.setMessage(alert.message);
              }
              DialogInterface.OnClickListener listener = new PositiveClickListener(alert);
              androidBuilder.setPositiveButton(alert.positiveText, listener);
              if (!TextUtils.isEmpty(alert.negativeText)) {
                androidBuilder.setNegativeButton(alert.negativeText, new NegativeClickListener(alert));
              }
              Dialog dialog = androidBuilder.create();
              if (!PatchProxy.proxy(new Object[]{dialog}, alert, CommonDialog.changeQuickRedirect, false, 3130)
                      .isSupported) {
                // Exceptions from show() are swallowed, so a dialog that fails to show still lets
                // the request go out.
                try {
                  dialog.show();
                } catch (Exception ignored) {
                }
              }
            }
          }
          userFollowBlock.sendFollowRequest(followAction, user);
        } else {
          userFollowBlock.sendFollowRequest(followAction, user);
        }
      }
    }
  }

  /**
   * view must have a context that resolves to a FragmentActivity, or the cast fails.
   */
  public UserFollowBlock(ViewHost view, FollowOwner owner) {
    this.view = view;
    this.activity = (FragmentActivity) ComponentResolver.getActivity(view.getContext());
    this.owner = owner;
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16739).isSupported) {
      this.view.getLifeCycleOwner().getLifecycle().addObserver(new FollowUserBlock$1(this));
    }
  }

}
