package app.search.intermediate.ui

/**
 * Receives clicks on the suggestion rows of the search page.
 */
interface SearchSugListener
