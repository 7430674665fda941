package app.search.enter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import search.model.SearchViewModel

/**
 * The search page's state that its fragments share: the activity-scoped SearchViewModel.
 */
object ContextExt {
    @JvmStatic
    fun get(activity: FragmentActivity): SearchViewModel =
        ViewModelProvider(activity).get(SearchViewModel::class.java)
}
