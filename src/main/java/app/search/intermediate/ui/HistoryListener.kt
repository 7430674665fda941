package app.search.intermediate.ui

/**
 * Told when the history block is expanded to show all entries, or cleared.
 */
interface HistoryListener {
    fun onShowAllHistory()

    fun onClearAllHistory()
}
