package app.search.tab.event

/**
 * Posted on the event bus when a search starts for the keyword, so the search page's tabs follow.
 */
class SearchEvent(@JvmField val keyword: String?)
