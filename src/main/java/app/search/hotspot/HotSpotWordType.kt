package app.search.hotspot

import app.hotspot.SearchIntermediateChecker

/**
 * The hot spot word list's presentation type: the search intermediate type of the settings.
 */
object HotSpotWordType {
    fun type(): Int = SearchIntermediateChecker.getSearchIntermediateType()
}
