/*
 * Builds parameter maps for page stay-time and page-view events, adds teen mode parameters, and
 * sends each one through EventReporter under a fixed event name.
 */
package app.tracking

import android.text.TextUtils
import app.analytics.event.EventReporter
import app.event.UserIdResolver
import app.teen.mode.util.TeenModeReporter
import app.theme.appearance.log.EventParams
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.json.JSONObject

/**
 * 页面相关的通用统计上报
 */
object PageTracker {

    /**
     * 页面停留时长
     */
    fun reportStayTime(from: String?, duration: Long, args: JSONObject? = null) {
        // A null or empty source drops the event, so nothing is reported.
        if (TextUtils.isEmpty(from)) {
            return
        }
        val params = EventParams.newBuilder().put("enter_from", from)
            .putLong("duration", duration)
        if (args != null) {
            // Extra args are merged after enter_from and duration.
            params.putAll(args)
        }
        val map = params.map
        // Teen mode parameters are added to the finished map just before sending, so they come
        // after all other keys.
        TeenModeReporter.addTeenModeParamToMap(map)
        EventReporter.reportEventWithMap("page_stay_time", map)
    }

    fun reportPageView(page: String?, args: JSONObject? = null) {
        if (TextUtils.isEmpty(page)) {
            return
        }
        // user_id and device_id are read fresh on every call from the current user and the
        // application.
        val params = EventParams.newBuilder()
            .put("user_id", UserIdResolver.getUid(UserManager.inst().curUser))
            .put("device_id", AwemeApplication.getInstance().deviceId)
            .put("page", page)

        args?.run {
            params.putAll(this)
        }
        val map = params.map
        TeenModeReporter.addTeenModeParamToMap(map)
        EventReporter.reportEventWithMap("page_view", map)
    }

    fun reportPage(page: String?) {
        // Sends a page view with no extra args.
        reportPageView(page)
    }
}
