/*
 * Helpers for teen mode analytics. Each one adds an is_open_teen flag, 1 when TeenModePrefs
 * reports teen mode on and 0 otherwise, to a JSON object or a string map. The two event methods
 * build a JSON payload with an enter_method value, add the flag and send it through EventReporter
 * as switch_teen_mode or click_teen_mode.
 */
package app.teen.mode.util

import app.analytics.event.EventReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object TeenModeReporter {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    var enteredByUser = false

    fun addTeenModeParam(obj: JSONObject): JSONObject {
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 21528)
        if (result.isSupported) {
            // When the proxy supports the call, its result is returned instead of the passed
            // object.
            return result.result as JSONObject
        }
        // The object is changed in place and also returned; a put failure is printed and
        // swallowed, leaving obj without the flag.
        try {
            val value = if (app.teen.mode.TeenModePrefs.isTeenModeOn()) 1 else 0
            obj.put("is_open_teen", value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return obj
    }

    fun addTeenModeParamToMap(map: MutableMap<String, String>) {
        if (PatchProxy.proxy(arrayOf(map), this, changeQuickRedirect, false, 21526).isSupported) {
            return
        }
        // Map values are strings, so the flag goes in as "1" or "0", overwriting any existing
        // value for the key.
        map.put("is_open_teen", (if (app.teen.mode.TeenModePrefs.isTeenModeOn()) 1 else 0).toString())
    }

    /**
     * Reports a switch of teen mode, with where it was switched from.
     */
    fun onTeenModeChanged(enterMethod: String) {
        val obj = JSONObject()
        try {
            obj.put("enter_method", enterMethod)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addTeenModeParam(obj)
        EventReporter.reportEventSimple("switch_teen_mode", obj)
    }

    fun reportClickTeenMode(method: String) {
        if (PatchProxy.proxy(arrayOf(method), this, changeQuickRedirect, false, 21529).isSupported) {
            return
        }
        val obj = JSONObject()
        try {
            obj.put("enter_method", method)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addTeenModeParam(obj)
        EventReporter.reportEventSimple("click_teen_mode", obj)
    }
}
