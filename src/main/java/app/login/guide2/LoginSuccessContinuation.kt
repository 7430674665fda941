package app.login.guide2

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import com.ss.android.ugc.aweme.profile.api.UserManager
import garrenex.session.listener.GarrenexSessionManager

class LoginSuccessContinuation(@JvmField val component: QRCodeViewComponent) : Continuation<Void, Any?> {
    override fun then(task: Task<Void>?): Any? {
        // A patched result replaces the whole body, including marking the user as logged in.
        val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 12147)
        if (result.isSupported) {
            return result.result
        }
        // Login state is set, and the session's user info requested, before the listener is
        // closed, so whatever closes sees a logged-in user.
        UserManager.inst().setLogin(true)
        GarrenexSessionManager.getInstance().refreshUserInfo(0)
        // Null when no listener is registered; the continuation then yields null.
        return component.qrCodeLoginSuccessListener?.onClose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
