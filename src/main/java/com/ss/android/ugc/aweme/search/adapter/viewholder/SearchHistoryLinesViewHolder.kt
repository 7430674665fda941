package com.ss.android.ugc.aweme.search.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.search.intermediate.ui.BaseSearchHistoryFragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.search.adapter.SearchHistoryItemViewHolder

/**
 * The history header of the search page: one row per entry of the fragment's history list, and a
 * "clear all" button under them while there is any.
 */
class SearchHistoryLinesViewHolder(itemView: View, private val fragment: BaseSearchHistoryFragment<*>) :
    RecyclerView.ViewHolder(itemView) {
    private val lines: LinearLayout = itemView.findViewById(R.id.ll_history_lines)
    private val clearAll: View = itemView.findViewById(R.id.tv_clear_all_history)

    init {
        clearAll.setOnClickListener { fragment.onClearAllHistory() }
        refreshHistory()
    }

    fun refreshHistory() {
        lines.removeAllViews()
        fragment.historyList.forEachIndexed { position, item ->
            val row = SearchHistoryItemViewHolder.create(lines, fragment)
            row.bind(item, position)
            lines.addView(row.itemView)
        }
        clearAll.visibility = if (fragment.historyList.isEmpty()) View.GONE else View.VISIBLE
    }

    fun resetAfterClearAll() = refreshHistory()

    companion object {
        @JvmStatic
        fun create(parent: RecyclerView, fragment: BaseSearchHistoryFragment<*>): SearchHistoryLinesViewHolder =
            SearchHistoryLinesViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_history_list, parent, false),
                fragment
            )
    }
}
