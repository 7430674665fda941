package app.search.intermediate.ui

import app.social.video.core.module.search.model.GeneralSearchResult

/**
 * Search cursors and search ads for the result tabs. A search of the untouched default keyword
 * asks the server with its own cursor, so its results can be told apart from a typed search.
 */
object SearchHelper {
    const val NORMAL_CURSOR = 0
    const val DEFAULT_KEYWORD_CURSOR = 1

    fun getNormalCursor(): Int = NORMAL_CURSOR

    fun getDefaultKeywordCursor(): Int = DEFAULT_KEYWORD_CURSOR

    /** The ad service is not part of this build: general results carry no search ad. */
    fun getSearchAd(result: GeneralSearchResult?): Any? = null
}
