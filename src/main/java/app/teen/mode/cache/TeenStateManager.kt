/*
 * Facade over TeenCache and UserManager that answers teen-profile queries from whichever source
 * matches the login state: the current user when logged in, and cached device teen data otherwise.
 * Each listener is registered with both sources together, so a TeenDataListener hears about
 * device-data changes and user changes alike.
 */
package app.teen.mode.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import teen.info.model.TeenDataListener

/**
 * 青少年模式状态管理器
 */
object TeenStateManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Until this or a fetch has run, logged-out queries see no device data and return defaults.
     */
    fun loadFromCache() {
        TeenCache.loadFromCache()
    }

    fun addListener(listener: TeenDataListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 21782).isSupported) {
            return
        }
        // Registered in both places; removeListener must undo both registrations to stop all
        // callbacks.
        TeenCache.addListener(listener)
        UserManager.inst().addUserChangeListener(listener)
    }

    fun removeListener(listener: TeenDataListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 21786).isSupported) {
            return
        }
        TeenCache.removeListener(listener)
        UserManager.inst().removeUserChangeListener(listener)
    }

    val age: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21783)
            if (result.isSupported) {
                return result.result as Int
            }
            // Example: a logged-out device with no device data loaded yields 0; a logged-in
            // session with a null current user also yields 0.
            val teenAge: Int = if (UserManager.inst().isLogin) {
                val curUser: User? = UserManager.inst().curUser
                curUser?.age ?: 0
            } else {
                TeenCache.deviceTeen?.age ?: 0
            }
            return teenAge
        }

    @Suppress("UNCHECKED_CAST")
    fun getGenderAndBirthday(): Pair<Int, String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21784)
        if (result.isSupported) {
            return result.result as Pair<Int, String>
        }
        // When logged out and device data is missing, the defaults are gender 0 and birthday "";
        // when logged in, only the birthday falls back to "".
        val pair: Pair<Int, String> = if (UserManager.inst().isLogin) {
            val gender = UserManager.inst().curUser.gender
            val birthday: String = UserManager.inst().curUser.birthday ?: ""
            Pair(gender, birthday)
        } else {
            val gender: Int = TeenCache.deviceTeen?.gender ?: 0
            val birthday: String = TeenCache.deviceTeen?.birthday ?: ""
            Pair(gender, birthday)
        }
        return pair
    }
}
