/*
 * A Runnable that re-sends NetworkMonitor's stored state to all listeners. It reads networkState
 * when it runs, not when it is scheduled.
 */
package app.network.monitor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NetworkNotifyTask : Runnable {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18123).isSupported) {
            return
        }
        NetworkMonitor.notifyStateChanged(NetworkMonitor.networkState)
    }
}
