/*
 * Builds JSON parameter sets for compilation analytics events and hands them to EventReporter.
 * sendCompilationEvent is the general builder, and its flags decide which fields and whether the
 * teen mode parameter go in. reportCompilationEvent writes a fixed field set and always adds the
 * teen mode parameter. reportCompilationShow decides whether an item qualifies for a
 * "compilation_show" event and which id it carries, then calls reportCompilationEvent. Each of
 * these methods first offers its arguments to a PatchProxy hook and returns at once when the hook
 * handles the call.
 */
package app.mix.compilation

import android.text.TextUtils
import app.analytics.event.EventReporter
import app.discovery.tabs.DiscoveryEventHelper
import app.teen.mode.TeenModePrefs
import app.teen.mode.util.TeenModeReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

object CompilationReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun sendCompilationEvent(
        compilationId: String?,
        enterFrom: String?,
        eventName: String,
        direction: String = "",
        includeEnterFrom: Boolean = true,
        addTeenMode: Boolean = true,
        includeDirection: Boolean = false,
        page: String? = null
    ) {
        // boolean arguments are handed to the patch hook as bytes
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    compilationId,
                    enterFrom,
                    eventName,
                    direction,
                    (if (includeEnterFrom) 1 else 0).toByte(),
                    (if (addTeenMode) 1 else 0).toByte(),
                    (if (includeDirection) 1 else 0).toByte(),
                    page
                ), this as Any, changeQuickRedirect, false, 17879
            ).isSupported
        ) {
            return
        } else if (!TextUtils.isEmpty(compilationId as CharSequence?)) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("compilation_id", compilationId)
                if (includeEnterFrom) {
                    jsonObject.put("enter_from", enterFrom)
                }
                if (includeDirection) {
                    jsonObject.put("direction", direction)
                }
                val hasPage = (page != null as String?)
                if (hasPage != false) {
                    jsonObject.put("page", page)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            if (addTeenMode) {
                TeenModeReporter.addTeenModeParam(jsonObject as JSONObject)
            }
            EventReporter.reportEventSimple(eventName, jsonObject as JSONObject)
        }
    }

    fun reportCompilationEvent(
        eventName: String,
        compilationId: String?,
        enterFrom: String?,
        tabName: String?,
        isDetail: Int = 0
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(eventName, compilationId, enterFrom, tabName, Integer.valueOf(isDetail)),
                this as Any,
                changeQuickRedirect,
                false,
                17878
            ).isSupported
        ) {
            return
        } else {
            // Unlike sendCompilationEvent, this method sends even when compilationId is null or
            // empty. tab_name is added only when it is non-empty.
            val params = JSONObject()
            try {
                params.put("compilation_id", compilationId)
                params.put("enter_from", enterFrom)
                if (!TextUtils.isEmpty(tabName as CharSequence?)) {
                    params.put("tab_name", tabName)
                }
                params.put("is_detail", isDetail)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            TeenModeReporter.addTeenModeParam(params)
            EventReporter.reportEventSimple(eventName, params)
        }
    }

    fun reportCompilationShow(aweme: Aweme?, tabName: String?) {
        if (PatchProxy.proxy(
                arrayOf(aweme as Any?, tabName as Any?),
                this as Any,
                changeQuickRedirect,
                false,
                17877
            ).isSupported
        ) {
            return
        } else if (aweme != null && tabName != null) {
            // Only the "discover" tab marks the event as detail and carries the last discovery tab
            // name. For example, tabName "discover" sends is_detail 1 with tab_name taken from
            // DiscoveryEventHelper, while any other tab sends is_detail 0 and, because
            // previousName stays null, no tab_name.
            var isDetail = 0
            var previousName: String? = null
            if (tabName == "discover") {
                previousName = DiscoveryEventHelper.lastTabName
                isDetail = 1
            }

            // The teen album branch wins when teen mode is on and the item is a teen mix.
            // Otherwise a regular mix qualifies only if its entry is not hidden and its mixType is
            // 0. Both branches skip the "compilation" tab through isNotCompilationType, and
            // tabName is sent as enter_from.
            if (TeenModePrefs.isTeenModeOn() && aweme.isTeenMixAweme && CompilationUtils.isNotCompilationType(
                    tabName
                )
            ) {
                reportCompilationEvent(
                    "compilation_show",
                    aweme.teenAlbumInfo.albumId,
                    tabName,
                    previousName,
                    isDetail
                )
            } else if (aweme.isMixAweme && !aweme.hideMixEntry && CompilationUtils.isNotCompilationType(
                    tabName
                ) && aweme.mixInfo.mixType == 0
            ) {
                reportCompilationEvent(
                    "compilation_show",
                    aweme.mixId,
                    tabName,
                    previousName,
                    isDetail
                )
            }
        }
    }
}
