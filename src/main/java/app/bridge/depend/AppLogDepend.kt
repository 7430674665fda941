/*
 * Implements the runtime's app-log interface by forwarding analytics events and common request
 * parameters to the host's ActivityTracker, EventTracker and MonitorParams. Every method first
 * hands its arguments to PatchProxy with its own distinct number. When the result reports
 * isSupported, a hot patch has taken the call, and the method returns at once with the patch's
 * result where it has one. Only when no patch applies does the host code run. getCategory and
 * getLogThreadPool have no host path of their own, and map events stop after the patch check.
 */
package app.bridge.depend

import android.content.Context
import android.os.Bundle
import com.bytedance.ies.android.base.runtime.depend.IAppLogDepend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.analytics.core.stats.tracker.EventTracker
import d.s.a.tasks.ActivityTracker
import d.s.a.tasks.MonitorParams
import org.json.JSONObject
import java.util.concurrent.ExecutorService

class AppLogDepend : IAppLogDepend {
    companion object {
        // Robust hot-patch redirect, checked at the start of each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The Boolean is packed as a Byte, 1 for true and 0 for false, before it goes into the patch
     * argument array.
     */
    override fun appendCommonParams(sb: StringBuilder, z: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(sb, (if (z) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                14135
            ).isSupported
        ) {
            return
        }
        ActivityTracker.appendCommonParams(sb, z)
    }

    override fun getCategory(z: Boolean): String {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>((if (z) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            14134
        )
        // Without a patch the category is the empty string, whatever z is.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else ""
    }

    override fun getLogThreadPool(): ExecutorService? {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                14140
            )
        // Without a patch no executor is supplied, so null is returned.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ExecutorService?
        } else null
    }

    override fun onEventV1(
        context: Context,
        str: String,
        str2: String?,
        str3: String?,
        str4: String?,
        j: Long,
        jSONObject: JSONObject?
    ) {
        val j2: Long
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, str, str2, str3, str4, j, jSONObject),
                this,
                changeQuickRedirect,
                false,
                14141
            ).isSupported
        ) {
            return
        }
        // str4 is read as a decimal Long, so "42" gives 42L and null gives 0L. Text that is not a
        // number makes toLong throw NumberFormatException.
        if (str4 != null) {
            j2 = str4.toLong()
        } else {
            j2 = 0L
        }
        // The argument order differs from the parameter list: str2 goes before str, and the parsed
        // j2 goes before j, with false added after them.
        ActivityTracker.sendEvent(context, str2, str, str3, j2, j, false, jSONObject)
    }

    override fun onEventV3Bundle(str: String, bundle: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, bundle),
                this,
                changeQuickRedirect,
                false,
                14137
            ).isSupported
        ) {
            return
        }
        EventTracker.trackBundle(str, bundle)
    }

    override fun onEventV3Json(str: String, jSONObject: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, jSONObject),
                this,
                changeQuickRedirect,
                false,
                14136
            ).isSupported
        ) {
            return
        }
        EventTracker.trackJson(str, jSONObject)
    }

    // Map events are not forwarded
    override fun onEventV3Map(str: String, map: Map<String, String>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, map),
                this,
                changeQuickRedirect,
                false,
                14139
            ).isSupported
        ) {
            // Only a hot patch can act on this call.
            return
        }
    }

    override fun putCommonParams(map: MutableMap<String, String>, z: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(map, (if (z) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                14138
            ).isSupported
        ) {
            return
        }
        // The same z flag reaches MonitorParams.putCommon, which receives the caller's mutable map
        // itself.
        MonitorParams.putCommon(map, z)
    }
}
