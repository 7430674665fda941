/*
 * Loads the hot spot list and exposes each result as a StateFlow, with a separate LiveData loading
 * flag. refreshHotSpotList starts a coroutine in viewModelScope. Each run first resets the state
 * to Idle, then sets isLoading to false on any emitted result or any later error.
 */
package app.hotspot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.concurrent.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class HotSpotViewModel : ViewModel() {
    private val repository =
        HotSpotRepository(HotSpotRemoteDataSource)

    private val mutableState: MutableStateFlow<HotSpotResult> = MutableStateFlow(HotSpotResult.Idle)
    val state: StateFlow<HotSpotResult> = mutableState

    val isLoading = MutableLiveData(false)

    fun refreshHotSpotList() {
        viewModelScope.launch {
            // The first catch hands fetch errors and the collector to HotSpotListTransform, which
            // may emit a result. The flowOn after it moves both the fetch and that handler onto
            // the IO dispatcher. The onStart and the second catch run in viewModelScope's context.
            FetchHotSpotListFlow(repository)()
                .catch { HotSpotListTransform()(this, it) }
                .flowOn(CoroutineDispatchers.ioDispatcher)
                .onStart { mutableState.value = HotSpotResult.Idle }
                .catch { isLoading.value = false }
                .collect {
                    isLoading.value = false
                    mutableState.value = it
                }
        }
    }
}
