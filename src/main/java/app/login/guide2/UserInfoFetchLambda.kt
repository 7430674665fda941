/*
 * Later step of the post-login chain: UserQueryLambda builds it with a fetched User, and invoking
 * it passes that user to LoginHelper.fetchUserInfo. The component argument is used only in the
 * redirect gate.
 */
package app.login.guide2

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import com.ss.android.ugc.aweme.profile.model.User
import app.guide.LoginHelper

class UserInfoFetchLambda(private val user: User) :
    (QRCodeViewComponent) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(qRCodeViewComponent: QRCodeViewComponent) {
        if (PatchProxy.proxy(
                arrayOf(qRCodeViewComponent),
                this,
                changeQuickRedirect,
                false,
                12142
            ).isSupported
        ) {
            return
        }
        // Any Exception from fetchUserInfo is caught and only logged at debug level, so callers
        // never see the failure.
        try {
            LoginHelper.fetchUserInfo(user)
        } catch (e: Exception) {
            Logger.d("LoginLog", "login error when fetching user info")
        }

    }
}
