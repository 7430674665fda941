/*
 * Handles a tap on the collect button. A signed-out user is sent to login with a callback that
 * retries the request afterwards. A signed-in user must pass a network check before the presenter
 * is asked to flip the collect state.
 */
package app.feed.authorfollow

import android.view.View
import app.feed.quick.viewmodel.collect.FeedCollectDataVM
import app.guide.LoginHelper
import app.view.anim.NetworkUtils2
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager

class CollectClickListener(private val presenter: FeedRightCollectPresenter, private val viewModel: FeedCollectDataVM) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // A guest cannot collect directly. LoginCollectCallback calls requestCollect once login
        // ends with the user signed in, so the tap is not lost.
        if (UserManager.inst().isLogin.not()) {
            LoginHelper.login(
                presenter.getFragment().javaClass,
                LoginCollectCallback(presenter, viewModel),
                presenter.getContext().resources.getString(R.string.collect_login_title),
                LoginHelper.AuthAction.COLLECT,
                arrayOf("click_collect", presenter.getEventType())
            )
        } else {
            val context = GlobalContext.getContext()
            // The message is read through the global context, not the view's. A false result ends
            // the tap without any request.
            if (NetworkUtils2.checkNetworkOrToast(
                    context,
                    context.resources.getString(R.string.network_unavailable)
                ).not()
            ) {
                return
            }
            presenter.requestCollect(viewModel)
        }
    }
}
