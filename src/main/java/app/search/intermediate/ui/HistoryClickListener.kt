package app.search.intermediate.ui

import search.model.HistoryItem

/**
 * Told when a history row is tapped or its delete mark is.
 */
interface HistoryClickListener {
    fun onClickHistory(item: HistoryItem, position: Int)

    fun onDeleteHistory(item: HistoryItem, position: Int)
}
