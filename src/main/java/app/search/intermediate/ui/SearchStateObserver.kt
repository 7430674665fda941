/*
 * Stores each integer search state on the view, and calls onSearch with the current search
 * parameters only when the state changes to 0 from another value.
 */
package app.search.intermediate.ui

import androidx.lifecycle.Observer
import search.model.SearchParam
import com.ss.android.ugc.aweme.search.ui.SearchIntermediateView

/**
 * 搜索状态的监听器，会通知SearchIntermediateView
 */
class SearchStateObserver<T>(val view: SearchIntermediateView) : Observer<T?> {

    override fun onChanged(t: T?) {
        // A null value is ignored and leaves the stored state as it was.
        val state = t as Int? ?: return

        val oldState = view.searchState
        // The old state is compared before it is overwritten below, so 1 then 0 starts a search
        // but 0 then 0 does not.
        if (oldState != state && state == 0) {
            val params = view.intermediateViewModel.searchParam.value as SearchParam?
            if (params != null) {
                view.actionListener.onSearch(params)
            }
        }

        view.searchState = state
    }
}
