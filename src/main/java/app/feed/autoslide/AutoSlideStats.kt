/*
 * Sends auto-slide analytics events: a status event that goes out once per change of video, sent
 * from the companion, and click events for the auto-click toggle and for pause, sent from the
 * shared instance. The status report keeps its state in the companion fields lastAwemeId and
 * noActionCount, so repeated calls with the same id in a row send only one event. Each method
 * first asks PatchProxy with its own numeric id, and returns without reporting when that call is
 * supported.
 */
package app.feed.autoslide

import app.analytics.event.EventReporter
import app.carplay.dialog.AutoPlayManager
import app.launch.DebugFlags
import app.teen.mode.util.TeenModeReporter
import app.theme.appearance.log.EventParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.json.JSONObject

class AutoSlideStats {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField val instance = AutoSlideStats()

        /**
         * Id of the last video whose status was reported; a call with the same id is dropped.
         */
        @JvmField var lastAwemeId: String = ""
        /**
         * Read and then post-incremented, so the first status event carries 1, the next 2, and so
         * on; nothing here resets it.
         */
        @JvmField var noActionCount: Int = 1

        @JvmStatic
        fun reportAutoSlideStatus(awemeId: String, extraJson: JSONObject) {
            val proxy = PatchProxy.proxy(arrayOf<Any>(awemeId, extraJson), null, changeQuickRedirect, true, 18833)
            if (proxy.isSupported) {
                return
            }
            // Only a change of id reports: ids A, A, B send two events, with no_action_cnt 1 and
            // then 2.
            if (lastAwemeId != awemeId) {
                // The id is stored before the try, so a report that throws is not retried for the
                // same video.
                lastAwemeId = awemeId
                try {
                    extraJson.put("is_auto_slide_on", AutoPlayManager.isSettingEnabled())
                    extraJson.put("no_action_cnt", noActionCount++)
                    EventReporter.reportEventWithValues("autoslide_status", null, null, null, extraJson)
                } catch (e: Exception) {
                    // Failures are swallowed; the stack trace is printed only when the debug flag
                    // is on.
                    if (DebugFlags.isDebug()) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun reportAutoClick(enterFrom: String, enterMethod: String, isAutoOpen: Boolean, isDetail: Boolean?) {
        // The Boolean goes into the proxy argument array as a byte, 1 or 0.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(enterFrom, enterMethod, (if (isAutoOpen) 1 else 0).toByte(), isDetail), this, changeQuickRedirect, false, 18830)
        if (proxy.isSupported) {
            return
        }
        val params = EventParams.create()
        params.putInt("is_open_auto_click", if (isAutoOpen) 1 else 0)
        params.putString("enter_from", enterFrom)
        params.putString("enter_method", enterMethod)
        // user_id is added only for a logged-in user.
        if (UserManager.inst().isLogin) {
            params.putString("user_id", UserManager.inst().getCurUserId())
        }
        // is_detail is left out when unknown (null) rather than sent as 0.
        if (isDetail != null) {
            params.putInt("is_detail", if (isDetail) 1 else 0)
        }
        val paramMap = params.params
        // Teen-mode parameters are merged into the same map before it is sent.
        TeenModeReporter.addTeenModeParamToMap(paramMap)
        EventReporter.reportEventWithMap("video_auto_click", paramMap)
    }

    fun reportClickPause(enterFrom: String, enterMethod: String, isAutoOpen: Boolean, isDetail: Boolean?, page: String?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(enterFrom, enterMethod, (if (isAutoOpen) 1 else 0).toByte(), isDetail, page), this, changeQuickRedirect, false, 18831)
        if (proxy.isSupported) {
            return
        }
        val params = EventParams.create()
        params.putString("enter_from", enterFrom)
        if (page != null) {
            params.putString("page", page)
        }
        params.putString("enter_method", enterMethod)
        // This is the inverse of is_open_auto_click in reportAutoClick: status is 0 when auto is
        // on and 1 when it is off.
        params.putInt("status", if (isAutoOpen) 0 else 1)
        if (isDetail != null) {
            params.putInt("is_detail", if (isDetail) 1 else 0)
        }
        val paramMap = params.params
        TeenModeReporter.addTeenModeParamToMap(paramMap)
        EventReporter.reportEventWithMap("click_pause", paramMap)
    }
}
