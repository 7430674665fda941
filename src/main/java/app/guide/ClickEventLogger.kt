package app.guide

import com.bytedance.common.utility.Logger

/** Logs the clicks and steps of the login guide and the QR sign-in page. */
object ClickEventLogger {
    private const val TAG = "login_guide"

    /** "0" from the comment entry, "1" from voice. */
    @JvmStatic
    var source: String = "0"

    @JvmStatic
    fun logEvent(method: String) = Logger.d(TAG, "login_notify_click method=$method source=$source")

    @JvmStatic
    fun logCloseEvent(method: String) = Logger.d(TAG, "login_notify_close method=$method source=$source")

    @JvmStatic
    fun reportClickEvent(enterFrom: String) = Logger.d(TAG, "login_click enter_from=$enterFrom source=$source")

    @JvmStatic
    fun logShowLoginMethod(method: String) = Logger.d(TAG, "show_login_method method=$method")

    @JvmStatic
    fun logLoginSubmit(method: String, uid: String?, count: Int) = Logger.d(TAG, "login_submit method=$method uid=$uid count=$count")

    @JvmStatic
    fun logLoginSuccess(method: String, uid: String?, count: Int) = Logger.d(TAG, "login_success method=$method uid=$uid count=$count")
}
