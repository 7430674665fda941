/*
 * Routes the runtime's monitoring calls into the host. Unexpected-path reports go to the crash
 * reporter's ensure handler, common logs and status metrics go to TerminalMonitor, and generic
 * monitor events go to AdUtils. Each method first offers its arguments to PatchProxy and returns
 * without forwarding when a hot patch reports isSupported. Arguments are passed on unchanged and
 * in the same order.
 */
package app.bridge.depend

import com.bytedance.ies.android.base.runtime.depend.AbsMonitorDepend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.image.fresco.loader.TerminalMonitor
import common.util.AdUtils
import apm.crash.CrashReporter
import org.json.JSONObject

class MonitorDepend : AbsMonitorDepend() {
    companion object {
        // Robust hot-patch redirect, checked at the start of each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When crashEnsureHandler is null the safe call skips the report, so nothing is recorded and
     * no exception is raised.
     */
    override fun ensureNotReachHere(th: Throwable, str: String?, map: Map<String, String>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    th,
                    str,
                    map
                ),
                this,
                changeQuickRedirect,
                false,
                14154
            ).isSupported
        ) {
            return
        }
        // The handler may not be installed yet
        CrashReporter.crashEnsureHandler?.ensureNotReachHere(th, str, map)
    }

    override fun monitorCommonLog(str: String, jSONObject: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, jSONObject),
                this,
                changeQuickRedirect,
                false,
                14155
            ).isSupported
        ) {
            return
        }
        TerminalMonitor.monitorCommonLog(str, jSONObject)
    }

    override fun monitorEvent(
        str: String,
        jSONObject: JSONObject?,
        jSONObject2: JSONObject?,
        jSONObject3: JSONObject?
    ) {
        // The three JSON objects are separate nullable payloads, forwarded to AdUtils.monitorEvent
        // in the order received.
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, jSONObject, jSONObject2, jSONObject3),
                this,
                changeQuickRedirect,
                false,
                14153
            ).isSupported
        ) {
            return
        }
        AdUtils.monitorEvent(str, jSONObject, jSONObject2, jSONObject3)
    }

    override fun monitorStatusAndDuration(
        str: String,
        j: Int,
        jSONObject: JSONObject?,
        jSONObject2: JSONObject?
    ) {
        // The Int status j is boxed into the patch argument array as an Integer.
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, j, jSONObject, jSONObject2),
                this,
                changeQuickRedirect,
                false,
                14156
            ).isSupported
        ) {
            return
        }
        TerminalMonitor.monitorStatusAndDuration(str, j, jSONObject, jSONObject2)
    }

    override fun monitorStatusRate(str: String, j: Int, jSONObject: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, j, jSONObject),
                this,
                changeQuickRedirect,
                false,
                14152
            ).isSupported
        ) {
            return
        }
        // Status-rate reports carry no duration payload, only the status j and one JSON object.
        TerminalMonitor.monitorStatusRate(str, j, jSONObject)
    }
}
