package app.search.intermediate.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Makes the search tab's first page: the history, guess words and hot spots, handed the keyword
 * that a search from outside the app brought (empty when none).
 */
object SearchHolder {
    fun createIntermediateFragment(keyword: String): Fragment {
        val fragment = SearchHistoryVariantFragment()
        fragment.arguments = Bundle().apply { putString("outside_search_key_word", keyword) }
        return fragment
    }
}
