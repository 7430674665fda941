/*
 * Passes each non-null integer value to the view's action listener as a tab change, and ignores
 * nulls.
 */
package app.search.intermediate.ui

import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.search.ui.SearchIntermediateView

class SearchTabObserver<T>(val view: SearchIntermediateView) : Observer<T?> {

    override fun onChanged(t: T?) {
        val state = t as Int? ?: return
        view.actionListener.onTabChanged(state)
    }
}
