/*
 * Presenter that loads one user through a TeenPhoneTask and shows the result on its view, tracking
 * in userLoaded whether the last request succeeded.
 */
package app.teen.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User
import app.profile.follow.BaseUserPresenter
import app.profile.follow.UserInfoView

class TeenPhonePresenter : BaseUserPresenter() {
    @JvmField
    var userLoaded: Boolean = false

    /**
     * The task is attached only when PatchProxy does not take over construction.
     */
    init {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21780).isSupported) {
            this.attach(TeenPhoneTask())
        }
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21779).isSupported) {
            return
        }
        // Set before the null check, so a success that carries no user data still counts as
        // loaded.
        this.userLoaded = true
        val user: User? = this.request?.getData()
        if (user != null) {
            if (this.model != null) {
                (this.model as UserInfoView).showUser(user)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        if (!PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 21781).isSupported) {
            super.onFailure(exception)
            // Cleared after the base failure handling has run.
            this.userLoaded = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
