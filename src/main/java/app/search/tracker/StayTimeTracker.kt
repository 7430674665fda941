package app.search.tracker

/**
 * Flags of the search page's stay-time and enter-method logging: whether a search is running or
 * has stopped, and whether the last search came from "more" in the general results.
 */
object StayTimeTracker {
    @JvmField
    var searching = false

    @JvmField
    var stopSearch = false

    @JvmField
    var isClickMoreGeneral = false
}
