/*
 * Builds JSON parameters for discovery tab analytics on one shared singleton. buildTabParams only
 * returns the object, while sendTabEvent and reportEnterEvent send theirs through EventReporter.
 * sendTabEvent always adds teen mode fields, and reportEnterEvent adds them only on request. A
 * JSONException from put is printed and swallowed, so a partly filled object is still returned or
 * sent.
 */
package app.discovery.tabs

import app.analytics.event.EventReporter
import app.teen.mode.util.TeenModeReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

object DiscoveryEventHelper {
    /**
     * Returns the object itself, an instance accessor for Java callers.
     */
    val instance: DiscoveryEventHelper
        get() = this

    @JvmField
    var lastTabName: String? = null

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * For example, tabName "game" with fromDiscover true gives enter_from discover, tab_name game
     * and is_detail 0; with false, enter_from is absent. The boolean reaches the proxy as the byte
     * 1 or 0.
     */
    fun buildTabParams(tabName: String?, fromDiscover: Boolean): JSONObject {
        // Robust hot-fix hook: a loaded patch may replace this method
        val result = PatchProxy.proxy(
            arrayOf<Any?>(tabName, (if (fromDiscover) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            15256
        )
        if (result.isSupported) {
            return result.result as JSONObject
        }
        val params = JSONObject()
        try {
            if (fromDiscover) {
                params.put("enter_from", "discover")
            }
            // org.json removes a key put with a null value, so a null tabName leaves tab_name out.
            params.put("tab_name", tabName)
            params.put("is_detail", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    fun sendTabEvent(eventName: String, tabName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, tabName), this, changeQuickRedirect, false, 15257).isSupported) {
            return
        }
        val params = JSONObject()
        try {
            params.put("tab_name", tabName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        TeenModeReporter.addTeenModeParam(params)
        EventReporter.reportEventSimple(eventName, params)
    }

    /** An enter event with the page left; enter_method is click when byClick, teen mode params when withTeenParams. */
    fun reportEnterEvent(eventName: String, previousPage: String?, byClick: Boolean, withTeenParams: Boolean) {
        val params = JSONObject()
        try {
            params.put("previous_page", previousPage)
            if (byClick) {
                params.put("enter_method", "click")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (withTeenParams) {
            TeenModeReporter.addTeenModeParam(params)
        }
        EventReporter.reportEventSimple(eventName, params)
    }
}
