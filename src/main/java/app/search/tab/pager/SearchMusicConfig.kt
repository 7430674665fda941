package app.search.tab.pager

/**
 * How a search result list is shown: isGeneralSearch is set when the list sits in the general
 * results, whose clicks are logged under the general search.
 */
class SearchMusicConfig(@JvmField val isGeneralSearch: Boolean)
