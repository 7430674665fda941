package search.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the search page's fragments (activity scope): the keyword being typed, the search
 * that was opened, and the intermediate state (0 a search opened, 1 history shown, 2 its results shown).
 */
class SearchViewModel : ViewModel() {
    val keyword = MutableLiveData<String?>()
    val searchParam = MutableLiveData<SearchParam?>()
    val intermediateState = MutableLiveData<Int?>()

    /** The opened search's parameters, read by the events a result page sends. */
    val enterParam: SearchParam?
        get() = searchParam.value

    fun openSearch(param: SearchParam) {
        keyword.value = param.keyword
        searchParam.value = param
        SearchHistoryManager.inst().addHistory(HistoryItem(param.keyword, 0))
        intermediateState.value = 0
    }
}
