/*
 * After a login prompt started from a collect tap, retries the collect request only if the user is
 * now signed in. If login was cancelled or failed, it does nothing further.
 */
package app.feed.authorfollow

import app.feed.quick.viewmodel.collect.FeedCollectDataVM
import app.guide.LoginHelper
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.profile.api.UserManager

class LoginCollectCallback(private val presenter: FeedRightCollectPresenter, private val viewModel: FeedCollectDataVM) :
    LoginHelper.LoginCallback {
    override fun onLoginFinished() {
        val userManager = UserManager.inst()
        Logger.i("loginCallback", "login status is " + userManager.isLogin)
        if (UserManager.inst().isLogin) {
            presenter.requestCollect(viewModel)
        }
    }
}
