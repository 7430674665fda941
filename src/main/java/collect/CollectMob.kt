package collect

import app.analytics.event.EventReporter

object CollectMob {
    /**
     * Logs that an aweme was collected or uncollected, with the page it happened on.
     */
    @JvmStatic
    fun postCollectAction(hasCollected: Boolean, awemeId: String?, eventType: String?, pageViewName: String?) {
        EventReporter.reportEventWithMap(
            if (hasCollected) "collect_video" else "cancel_collect_video",
            mapOf("group_id" to (awemeId ?: ""), "enter_from" to (eventType ?: ""), "page" to (pageViewName ?: ""))
        )
    }
}
