package app.search.intermediate.ui

import search.model.UserSearchResult

/**
 * The page that shows suggestions as the user types: it gets each answer or failure.
 */
interface SearchSugTask {
    fun onSuggestResult(searchResult: UserSearchResult)

    fun onSuggestFailed()

    fun getPageType(): Int
}
