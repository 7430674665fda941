/*
 * Loads the signed-in user's profile and shows it. UserProfileModel starts the load through
 * UserLoader with its handler. onSuccess stores the returned user in UserManager and shows it, and
 * loaded records whether the last result could be used.
 */
package app.profile.user

import app.analytics.event2.BaseRequest
import app.analytics.event2.RequestPresenter
import app.monitor.core.AppSettings
import app.profile.follow.UserInfoView
import app.profile.user2.UserLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User

class UserProfilePresenter : RequestPresenter<BaseRequest<User>, UserInfoView>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * True after a non-empty user was shown and false after a failure; an empty user leaves it
     * unchanged.
     */
    var loaded: Boolean = false

    init {
        attach(UserProfileModel())
    }

    class UserProfileModel : BaseRequest<User>() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Creating the model already queries UserManager for the user, unless the bind-phone page
         * flag is set.
         */
        init {
            val settings = AppSettings.getInstance()
            if (!settings.getHasEnterBindPhone().get()) {
                //未进入过绑定手机号页面时，查询用户信息
                UserManager.inst().queryUser()
            }
        }

        override fun sendRequest(vararg args: Any): Boolean {
            val result = PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 12823)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val loader = UserLoader.getInstance()
            // When PatchProxy takes over loadUser, nothing is loaded here, but true is still
            // returned.
            if (!PatchProxy.proxy(arrayOf(handler), loader, UserLoader.changeQuickRedirect, false, 19230).isSupported) {
                loader.loadUser(handler, "https://api.example/aweme/v1/user/profile/self/")
            }
            return true
        }

        override fun validateParams(vararg args: Any): Boolean {
            val result = PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 12824)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Any arguments are accepted, including none.
            return true
        }
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12825).isSupported) {
            return
        }
        val user = if (request != null) request!!.data else null
        // An empty user stops here, so the current user, the view and loaded keep their previous
        // values.
        if (UserManager.inst().isUserEmpty(user)) return
        UserManager.inst().updateCurUser(user)
        model?.let {
            user?.let {
                // The aweme count is shown before the user itself.
                model!!.showAwemeCount(it.awemeCount)
                model!!.showUser(it)
            }
        }
        loaded = true
    }

    override fun onFailure(e: Exception?) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 12826).isSupported) {
            return
        }
        loaded = false
    }

}
