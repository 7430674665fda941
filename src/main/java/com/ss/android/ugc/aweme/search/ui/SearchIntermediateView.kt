package com.ss.android.ugc.aweme.search.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import search.model.SearchParam
import search.model.SearchViewModel

/**
 * The layer of the search page between typing and results. It keeps the last intermediate state
 * it saw (0 a search opened, 1 history shown, 2 results shown), shows only while it is 1, and tells
 * its listener of searches and tab changes.
 */
class SearchIntermediateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var searchState = 1
        set(value) {
            field = value
            visibility = if (value == 1) VISIBLE else GONE
        }
    lateinit var intermediateViewModel: SearchViewModel
    lateinit var actionListener: ActionListener

    interface ActionListener {
        fun onSearch(param: SearchParam) {}

        fun onTabChanged(tab: Int) {}
    }
}
