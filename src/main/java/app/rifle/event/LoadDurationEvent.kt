/*
 * Turns the status timestamps of a MonitorSession into the "rifle_load_duration" event, on top of
 * the session fields SessionEvent's init has already written. Each field is getStatusDuration
 * between two named statuses. It is written only when it lies in 1..100000, so zero, negative or
 * larger values leave the key out. Durations counted from the session's own start use statusPrefix
 * as their first status.
 */
package app.rifle.event

class LoadDurationEvent(session: MonitorSession) : SessionEvent(session) {
        init {
            // For example, when isViewStub is true, load_success_duration is measured from "init"
            // to "success"; otherwise it is measured from "real_init".
            val statusPrefix = if (session.isViewStub) "init" else "real_init"
            val containerInit = session.getStatusDuration("start", "resolved")
            // A result of 0 or 120000 is dropped here; 250 is kept.
            if (containerInit > 0 && containerInit <= 100000) {
                put("params_resolve_duration", containerInit)
            }

            val containerViewCreate = session.getStatusDuration("start", "created")
            if (containerViewCreate > 0 && containerViewCreate <= 100000) {
                put("instance_created_duration", containerViewCreate)
            }

            val bizInit = session.getStatusDuration(statusPrefix, "success")
            if (bizInit > 0 && bizInit <= 100000) {
                put("load_success_duration", bizInit)
            }

            val loadFailed = session.getStatusDuration(statusPrefix, "failed")
            if (loadFailed > 0 && loadFailed <= 100000) {
                put("load_fail_duration", loadFailed)
            }

            val webLoadStart = session.getStatusDuration(statusPrefix, "webstart")
            if (webLoadStart > 0 && webLoadStart <= 100000) {
                put("web_page_start_duration", webLoadStart)
            }

            // This is measured from "webstart" instead of statusPrefix, so it leaves out the time
            // before the web page began loading.
            val webFirstPaint = session.getStatusDuration("webstart", "webfinish")
            if (webFirstPaint > 0 && webFirstPaint <= 100000) {
                put("real_web_load_duration", webFirstPaint)
            }

            val lynxLoadStart = session.getStatusDuration(statusPrefix, "lynxstart")
            if (lynxLoadStart > 0 && lynxLoadStart <= 100000) {
                put("lynx_load_start_duration", lynxLoadStart)
            }

            val lynxFirstPaint = session.getStatusDuration(statusPrefix, "lynxfinish")
            if (lynxFirstPaint > 0 && lynxFirstPaint <= 100000) {
                put("lynx_first_screen_duration", lynxFirstPaint)
            }

            // This pairs with lynx_first_screen_duration, which is counted from statusPrefix,
            // while this one starts at "lynxstart".
            val realLynxFirstPaint = session.getStatusDuration("lynxstart", "lynxfinish")
            if (realLynxFirstPaint > 0 && realLynxFirstPaint <= 100000) {
                put("real_lynx_load_duration", realLynxFirstPaint)
            }

            val containerRelease = session.getStatusDuration(statusPrefix, "release")
            if (containerRelease > 0 && containerRelease <= 100000) {
                put("init_release_duration", containerRelease)
            }

            // This is only reported for the "activity" loader strategy and covers the span from
            // statusPrefix to "start".
            if (session.loaderStrategy == "activity") {
                val activityLaunchDuration = session.getStatusDuration(statusPrefix, "start")
                if (activityLaunchDuration > 0 && activityLaunchDuration <= 100000) {
                    put("activity_launch_duration", activityLaunchDuration)
                }
            }
        }

    override fun getEventName(): String {
        return "rifle_load_duration"
    }
}
