/*
 * Request that fetches another user's profile by id: validateParams accepts exactly one argument,
 * and sendRequest hands a UserOtherCallable for that id to TaskManager together with this
 * request's handler.
 */
package app.teen.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.profile.model.User
import app.analytics.event2.BaseRequest
import app.image.fresco.loader.TaskManager
import app.profile.user2.UserLoader
import app.profile.user2.UserOtherCallable

class TeenPhoneTask : BaseRequest<User>() {
    override fun validateParams(vararg params: Any?): Boolean {
        val isSupported2: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21778)
        if (isSupported2.isSupported) {
            return isSupported2.result as Boolean
        }
        // Example: one user id passes; zero arguments or two arguments fail.
        return params.size == 1
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        val isSupported1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 21777)
        if (isSupported1.isSupported) {
            return isSupported1.result as Boolean
        }
        // The base checks run first; if they reject the call, nothing is submitted and false is
        // returned.
        if (!super.sendRequest(*params)) {
            return false
        }
        val loader = UserLoader.instance
        val handler = this.handler
        // The single parameter must be a String user id, or this cast throws.
        val userId = params[0] as String
        // If PatchProxy claims the loader step, nothing is submitted here, yet true is still
        // returned.
        if (!PatchProxy.proxy(arrayOf<Any?>(handler, userId), loader, UserLoader.changeQuickRedirect, false, 19228).isSupported) {
            TaskManager.getInstance().submit(handler, UserOtherCallable(loader, userId), 0)
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
