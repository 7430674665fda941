/*
 * Sends a follow or unfollow call for a FollowPresenter. sendRequest records the target uid and
 * action on the presenter, then submits FollowApi work to TaskManager with the inherited handler.
 * It returns true at once, before that call finishes.
 */
package app.profile.user

import app.analytics.event2.BaseRequest
import app.image.fresco.loader.TaskManager
import app.profile.user2.FollowApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import java.util.concurrent.Callable

class FollowStatusModel(val parent: FollowPresenter) : BaseRequest<FollowStatus?>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun validateParams(vararg args: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 12829)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Accepts two or three arguments: uid, action, and an optional Int that is passed to
        // followUserFrom.
        return if (args.size != 2 && args.size != 3) false else true
    }

    override fun sendRequest(vararg args: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 12828)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!super.sendRequest(*args)) {
            return false
        }
        // A null or non-String first argument leaves targetUid null, and a non-Int second argument
        // throws ClassCastException.
        parent.targetUid = if (args[0] is String?) args[0] as String? else null
        parent.followAction = args[1] as Int
        TaskManager.getInstance().submit(handler, object : Callable<Any?> {
            override fun call(): Any? {
                val callResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12827)
                if (callResult.isSupported) {
                    return callResult.result
                }
                // When it runs, the callable reads targetUid and followAction from the presenter
                // rather than from args.
                if (args.size == 3)
                    return FollowApi.followUserFrom(parent.targetUid, parent.followAction, args[2] as Int)
                return FollowApi.followUser(parent.targetUid, parent.followAction)
            }
        }, 0)
        return true
    }

}
