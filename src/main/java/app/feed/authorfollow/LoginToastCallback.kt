/*
 * Completes a pending digg after login: when login finishes it logs the login state and, only if
 * the user is now logged in, performs the digg with the stored event type on the presenter's
 * mAweme as read at that moment.
 */
package app.feed.authorfollow

import app.guide.LoginHelper
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter
import com.ss.android.ugc.aweme.profile.api.UserManager

class LoginToastCallback(
        val presenter: FeedRightDiggPresenter, val eventType: String?) : LoginHelper.LoginCallback {

    override fun onLoginFinished() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16080).isSupported) {
            Logger.i("login", "showLoginToast call back, login statu is " + UserManager.inst().isLogin())
            if (UserManager.inst().isLogin) {
                presenter.performDigg(presenter.mAweme, this.eventType)
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
