/*
 * Receives the outcome of the follow request started in UserFollowBlock.sendFollowRequest. Status
 * changes are ignored here. An error picks a failure message from its type and is shown through
 * ErrorReporter unless ErrorCodeChecker matches it. In both cases the exception is then passed to
 * the block's FollowListener.
 */
package app.follow.block;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.api.exception.server.ApiException;
import app.net.json.ErrorReporter;
import app.profile.follow.FollowStatusCallback;
import app.profile.follow.FollowStatusView;
import app.task.error.ErrorCodeChecker;

/**
 * 处理 UserFollowBlock 发起的关注请求的结果
 */
public class FollowRequestCallback implements FollowStatusView {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UserFollowBlock userBlock;

  public FollowRequestCallback(UserFollowBlock userFollowBlock, FollowStatusCallback callback) {
    this.userBlock = userFollowBlock;
  }

  @Override
  public void onFollowStatusChanged(FollowStatus status) {

  }

  @Override
  public void onFollowStatusError(int type, Exception error) {
    boolean followAction = true;
    if (PatchProxy.proxy(new Object[]{new Integer(type), error}, this, changeQuickRedirect, false, 16734)
        .isSupported) {
      return;
    }
    int messageId;
    // Type 1 is a follow and uses follow_failed; any other type, such as 0, counts as an unfollow
    // and uses unfollow_request_failed.
    if (type == 1) {
      followAction = true;
    } else {
      followAction = false;
    }

    if (followAction) {
      messageId = R.string.follow_failed;
    } else {
      messageId = R.string.unfollow_request_failed;
    }
    final UserFollowBlock userFollowBlock = this.userBlock;
    // Errors that ErrorCodeChecker matches skip the generic ErrorReporter message.
    if (ErrorCodeChecker.isTargetError(error)) {
      userFollowBlock.activity.getSupportFragmentManager();
      ApiException exception = (ApiException) error;
    } else {
      ErrorReporter.report(userFollowBlock.activity, error, messageId);
    }
    // The listener hears of the error whichever branch ran above.
    UserFollowBlock.FollowListener followListener = userFollowBlock.listener;
    if (followListener != null) {
      followListener.onFollowError(error);
    }
  }
}
