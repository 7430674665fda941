/*
 * Answers user queries from the current UserManager instance and starts login through LoginHelper.
 * Each getter uses safe calls, so a missing manager or user yields null or false rather than an
 * exception. login reports through one of the callback's two methods, a or b, depending on login
 * state before or after LoginHelper runs.
 */
package app.bridge.depend

import android.content.Context
import app.guide.LoginHelper
import app.util2.ComponentResolver
import com.bytedance.common.utility.Logger
import com.bytedance.ies.android.base.runtime.depend.IUserDepend
import com.ss.android.ugc.aweme.profile.api.UserManager

class UserDependImpl : IUserDepend {
    /**
     * Returns the first URL of the medium avatar; null when the manager, user, avatar or list is
     * missing, and also when the list is empty.
     */
    override fun getAvatarURL(): String? {
        UserManager.inst()?.curUser?.avatarMedium?.urlList?.run {
            if (isNotEmpty()) {
                return this[0]
            }
        }
        return null
    }

    override fun getNickname(): String? {
        return UserManager.inst()?.curUser?.nickname
    }

    override fun getSecUid(): String? {
        Logger.i("dev-test", UserManager.inst()?.curUserId)
        return UserManager.inst()?.curUser?.secUid
    }

    override fun getUniqueID(): String? {
        return UserManager.inst()?.curUser?.uniqueId
    }

    /**
     * Reads curUserId from the manager itself rather than from curUser, unlike the other getters.
     */
    override fun getUserId(): String? {
        Logger.i("dev-test", UserManager.inst()?.curUserId)
        return UserManager.inst()?.curUserId
    }

    /**
     * True only when a user exists and bindPhone is neither null nor empty; the elvis turns a
     * missing manager or user into false.
     */
    override fun hasBoundPhone(): Boolean {
        return UserManager.inst()?.curUser?.run {
            !bindPhone.isNullOrEmpty()
        }?: false
    }

    override fun hasLogin(): Boolean {
        return UserManager.inst()?.isLogin ?: false
    }

    /**
     * Calls a() at once when already logged in and b() at once when ComponentResolver finds
     * nothing for the context; otherwise hands off to LoginHelper and chooses between a() and b()
     * when login finishes.
     */
    override fun login(context: Context, loginStatusCallback: IUserDepend.a) {
        if (hasLogin()) {
            loginStatusCallback.a()
            return
        }
        if (ComponentResolver.resolveComponent(context) == null) {
            loginStatusCallback.b()
            return
        }
        LoginHelper.requireLogin(
            UserDependImpl::class.java,
            object : LoginHelper.LoginCallback {
                override fun onLoginFinished() {
                    // Re-checks hasLogin instead of trusting the finish event, so finishing
                    // without a logged-in user ends in b().
                    if (hasLogin()) {
                        loginStatusCallback.a()
                    } else {
                        loginStatusCallback.b()
                    }
                }
            },
            LoginHelper.AuthAction.NO_TTS
        )
    }

    override fun logout(context: Context) {
    }
}
