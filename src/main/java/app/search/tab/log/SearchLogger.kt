package app.search.tab.log

import app.analytics.event2.EventHelper
import app.theme.appearance.log.EventParams

/**
 * Events of the search page's result tabs.
 */
object SearchLogger {

    /** A result tab was shown for the keyword. */
    @JvmStatic
    fun logTabShow(tabName: String?, keyword: String?) {
        EventHelper.logEventMap(
            "search_tab_show",
            EventParams.newBuilder()
                .appendParam("tab_name", tabName)
                .appendParam("search_keyword", keyword)
                .params
        )
    }
}
