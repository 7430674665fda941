/*
 * A Runnable with the same body as NetworkNotifyTask. When run, it passes NetworkMonitor's stored
 * state, read at that moment, to notifyStateChanged, without querying connectivity again.
 */
package app.network.monitor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NetworkRecheckTask : Runnable {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                18124
            ).isSupported
        ) {
            return
        }
        NetworkMonitor.notifyStateChanged(NetworkMonitor.networkState)
    }
}
