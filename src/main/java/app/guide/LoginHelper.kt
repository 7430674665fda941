package app.guide

import app.client.shared.core.main.eventbus.EventBusHelper
import android.app.Activity
import app.image.fresco.loader.BaseLoginActivity
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Entry of every "sign in first" flow. Sign-in itself is a service that isn't rebuilt here: a
 * request shows the QR sign-in page through the resumed screen and is kept until the session
 * reports a login (onLoginResult), then its callback runs.
 * The program starts signed out; only a caller's own login signs in.
 */
object LoginHelper {
    enum class AuthAction { NO_TTS, FOLLOW, LIKE, COLLECT, REPORT, COMMENT_QR_LOGIN_GUIDE, VISIT_FOLLOW_LIST, HOST_PROFILE }

    /** The older name of the profile action, as the menu passes it. */
    object Action {
        @JvmField
        val HOST_PROFILE = AuthAction.HOST_PROFILE
    }

    /** Called once the flow that a request started ends with the user signed in. */
    fun interface LoginCallback {
        fun onLoginFinished()
        fun onLoginSuccess() {}
    }

    @JvmStatic
    var isQrCodeLoginShowing = false

    @JvmStatic
    var isQrCodeViewAttached = false

    private val pending = ArrayList<Pair<EnterParams, LoginCallback?>>()
    private var resumed: Activity? = null

    /** The pages' event-bus subscription: they register on resume and unregister on pause. */
    @JvmStatic
    fun register(listener: Any) = EventBusHelper.register(listener)

    @JvmStatic
    fun unregister(listener: Any) = EventBusHelper.unregister(listener)

    @JvmStatic
    fun onActivityResume(activity: Activity) {
        resumed = activity
    }

    @JvmStatic
    fun onActivityDestroy(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    @JvmStatic
    fun requireLogin(clazz: Class<*>?, callback: LoginCallback?, action: AuthAction, params: Array<String>) =
        login(EnterParams(clazz = clazz, pageType = callback, ttsType = action, enterParams = params))

    @JvmStatic
    fun requireLogin(clazz: Class<*>?, callback: LoginCallback?, title: String?, action: AuthAction, vararg params: String) =
        login(EnterParams(clazz = clazz, pageType = callback, pageName = title, ttsType = action, enterParams = arrayOf(*params)))

    @JvmStatic
    fun requireLogin(clazz: Class<*>?, callback: LoginCallback?, action: AuthAction) =
        login(EnterParams(clazz = clazz, pageType = callback, ttsType = action))

    @JvmStatic
    fun showLogin(clazz: Class<*>?, callback: LoginCallback?, title: String?, action: AuthAction, vararg params: String) =
        requireLogin(clazz, callback, title, action, *params)

    @JvmStatic
    fun waitLogin(clazz: Class<*>?, callback: LoginCallback?, title: String?, action: AuthAction, vararg params: String?) =
        requireLogin(clazz, callback, title, action, *params.filterNotNull().toTypedArray())

    @JvmStatic
    fun login(clazz: Class<*>?, callback: LoginCallback?, title: String?, action: AuthAction, params: Array<String?>) =
        requireLogin(clazz, callback, title, action, *params.filterNotNull().toTypedArray())

    /** Runs the callback now when signed in, else shows the sign-in page and keeps the request until a login arrives. */
    @JvmStatic
    fun login(params: EnterParams) {
        if (!params.enabled) return
        if (UserManager.inst().isLogin) {
            finish(params.pageType)
            return
        }
        pending.add(params to params.pageType)
        (resumed as? BaseLoginActivity)?.showLoginDialog(params.pageName, 0)
        reportPageShow(params.ttsType)
    }

    /** The session's answer to a sign-in: on success the waiting requests run, else they go. */
    @JvmStatic
    fun onLoginResult(success: Boolean) {
        val waiting = ArrayList(pending)
        pending.clear()
        if (success) waiting.forEach { finish(it.second) }
    }

    @JvmStatic
    fun hasPendingLogin(): Boolean = pending.isNotEmpty()

    private fun finish(callback: LoginCallback?) {
        callback?.onLoginSuccess()
        callback?.onLoginFinished()
    }

    @JvmStatic
    fun fetchUserInfo(user: User) {
        UserManager.inst().setCurUser(user)
        UserManager.inst().setLogin(true)
        onLoginResult(true)
    }

    @JvmStatic
    fun reportPageShow(action: AuthAction?) {
        Logger.d("LoginHelper", "login page show: $action")
    }

    /** The guide is shown only to a signed-out user with no sign-in page already up. */
    @JvmStatic
    fun tryShowLoginGuide(): Boolean = !UserManager.inst().isLogin && !isQrCodeLoginShowing
}
