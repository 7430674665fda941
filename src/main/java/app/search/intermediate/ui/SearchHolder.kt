package app.search.intermediate.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.search.ui.BaseDiscoveryAndSearchFragment

/**
 * Makes the search tab's page, handed the keyword that a search from outside the app brought
 * (empty when none).
 */
object SearchHolder {
    fun createIntermediateFragment(keyword: String): Fragment {
        val fragment = BaseDiscoveryAndSearchFragment()
        fragment.arguments = Bundle().apply { putString(BaseDiscoveryAndSearchFragment.ARG_OUTSIDE_KEYWORD, keyword) }
        return fragment
    }
}
