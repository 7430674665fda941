/*
 * Runs the refresh that handleFollowStatus schedules. It clears refreshPending only after
 * refreshTabs, so resume and visibility changes cannot start a refresh of their own before this
 * one runs.
 */
package app.carplay.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedRefreshRunnable(private val fragment: CarPlayMyProfileFragment) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12877).isSupported) {
            return
        }
        fragment.refreshTabs()
        fragment.refreshPending = false
    }
}
