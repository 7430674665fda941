package app.search.tab.stat

import android.view.View
import app.analytics.event.EventReporter
import com.ss.android.ugc.aweme.feed.model.Music

/**
 * Events of the search result rows.
 */
object SearchStatistics {

    /** An empty keyword shows the music guide's default list; any other is a typed search. */
    @JvmStatic
    fun getEnterMethod(keyword: String?): String =
        if (keyword.isNullOrEmpty()) "search_guide" else "normal_search"

    /**
     * A music row was tapped: enterType 3 when the row sits in the general results, 1 in the
     * music tab.
     */
    @JvmStatic
    fun searchMusicClickEvent(
        view: View,
        position: Int,
        keyword: String?,
        enterType: Int,
        requestId: String?,
        music: Music,
        enterMethod: String
    ) {
        val params = HashMap<String, String>()
        params["search_keyword"] = keyword ?: ""
        params["order"] = position.toString()
        params["search_type"] = if (enterType == 3) "general" else "music"
        params["search_id"] = requestId ?: ""
        params["music_id"] = music.mid ?: ""
        params["enter_method"] = enterMethod
        EventReporter.reportEventWithMap("search_result_click", params)
    }
}
