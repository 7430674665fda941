package app.discovery.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import f.n.v

/**
 * Load states of a paged card feed: refreshStatus for a refresh (0 loaded, -1 empty, -2 failed,
 * -3 too few cards), loadMoreStatus for a next page (0 loaded, -1 no more, -2 failed), and whether
 * either request runs. The album fragment observes them under the tab names.
 */
open class GeneralSearchResult : ViewModel() {

    val isRefreshing = v<Boolean>()
    val refreshStatus = v<Int>()
    val isLoadingMore = v<Boolean>()
    val loadMoreStatus = v<Int>()

    val loadingLiveData: v<Boolean> get() = isRefreshing
    val tabModeLiveData: v<Int> get() = refreshStatus
    val tabStateLiveData: v<Int> get() = loadMoreStatus

    /** Whether the last refresh found nothing to show. */
    val loadedState = MutableLiveData(false)

    /** Whether the last refresh failed. */
    val errorState = MutableLiveData(false)

    init {
        refreshStatus.observeForever { loadedState.value = it == -1; errorState.value = it == -2 }
    }
}
