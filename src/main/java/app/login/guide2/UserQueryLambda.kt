/*
 * First step of the post-login chain: fetches a User from UserApi and logs. It then hands the user
 * to UserInfoFetchLambda through AsyncTasks.uiThread, with the same weak holder.
 */
package app.login.guide2

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import app.concurrent.AsyncTasks
import app.concurrent.WeakHolder
import app.profile.user2.UserApi

object UserQueryLambda : (WeakHolder<QRCodeViewComponent>) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(weakHolder: WeakHolder<QRCodeViewComponent>) {
        if (PatchProxy.proxy(
                arrayOf(weakHolder),
                this,
                changeQuickRedirect,
                false,
                12143
            ).isSupported
        ) {
            return
        }
        // If getUser throws, the exception leaves invoke, so neither the success log nor
        // UserInfoFetchLambda is reached.
        val user = UserApi.getUser("https://api.example/app/v1/user/")
        Logger.i("LoginLog", "after login success, query user success")
        AsyncTasks.uiThread(weakHolder, UserInfoFetchLambda(user))
    }

}
