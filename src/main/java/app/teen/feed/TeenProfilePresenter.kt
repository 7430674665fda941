/*
 * Presenter for the signed-in teen's own profile, backed by the nested TeenUserTask, which submits
 * a CurrentUserCallable through TaskManager. A successful load that yields a non-empty user marks
 * that user as a teen user, stores it as UserManager's current user, and then pushes the
 * favoriting count and the user to the view. userLoaded becomes true only on that path and false
 * on failure.
 */
package app.teen.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import app.analytics.event2.BaseRequest
import app.image.fresco.loader.TaskManager
import app.monitor.core.AppSettings
import app.profile.follow.BaseUserPresenter
import app.profile.follow.UserInfoView
import app.profile.user2.CurrentUserCallable
import app.profile.user2.UserLoader

class TeenProfilePresenter : BaseUserPresenter() {
    @JvmField
    var userLoaded: Boolean = false

    init {
        this.attach(TeenUserTask())
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21775).isSupported) {
            return
        }
        val curUser: User? = this.request?.getData()
        // Users that UserManager reports as empty are ignored, which leaves userLoaded unchanged.
        if (!UserManager.inst().isUserEmpty(curUser)) {
            val inst = UserManager.inst()
            if (curUser != null) {
                // The flag is set before updateCurUser, so the stored current user carries it.
                curUser.isTeenUser = true
            }
            inst.updateCurUser(curUser)
            if (this.model != null && curUser != null) {
                (this.model as UserInfoView).showFavoritingCount(curUser.favoritingCount)
                (this.model as UserInfoView).showUser(curUser)
            }
            // Set only after the user is stored; a null view still counts as loaded.
            this.userLoaded = true
        }
    }

    override fun onFailure(e: Exception) {
        if (!PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 21776).isSupported) {
            super.onFailure(e)
            this.userLoaded = false
        }
    }

    /**
     * Request for the current user; it takes no parameters, so validateParams accepts any input.
     */
    class TeenUserTask : BaseRequest<User>() {
        override fun validateParams(vararg params: Any?): Boolean {
            val isSupported: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21774)
            if (isSupported.isSupported) {
                return isSupported.result as Boolean
            }
            return true
        }

        /**
         * Unlike TeenPhoneTask, no base sendRequest check runs first, and any params are ignored.
         */
        override fun sendRequest(vararg params: Any?): Boolean {
            val isSupported: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21773)
            if (isSupported.isSupported) {
                return isSupported.result as Boolean
            }
            val loader = UserLoader.instance
            val handler = this.handler
            // When PatchProxy claims the loader step, no callable is submitted, but true is still
            // returned.
            if (!PatchProxy.proxy(arrayOf<Any?>(handler), loader, UserLoader.changeQuickRedirect, false, 19229).isSupported) {
                TaskManager.getInstance().submit(handler, CurrentUserCallable(loader), 0)
            }
            return true
        }

        init {
            // Creating the task also calls UserManager.queryUser, unless the hasEnterBindPhone
            // setting is already set.
            if (!AppSettings.getInstance().hasEnterBindPhone.get()) {
                UserManager.inst().queryUser()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
