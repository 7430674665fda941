/*
 * Holds the collect count and collected flag for one Aweme, and sends collect states to observers
 * through a shared flow. bindAweme sets both values first. fakeCollectAction emits Loading and
 * flips them at once. handleRealCollectActionResult emits the real state and flips them back on
 * Failed or Error.
 */
package app.feed.quick.viewmodel.collect

import androidx.annotation.StringRes
import d.s.a.c0.a.a0.livedata.LiveValue
import app.collect2.CollectActionPoster
import collect.action.CollectActionUseCase
import collect.state.CollectState
import app.view.anim.AwemeFilter
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FeedCollectDataVM : FeedCollectBaseVM() {

    val collectRepository = CollectActionUseCase(CollectActionPoster)

    val collectCount = LiveValue<Long>()
    val collected = LiveValue<Boolean>()
    val collectEvents = MutableSharedFlow<CollectState>()

    val collectEventFlow = collectEvents.asSharedFlow()

    override fun bindAweme(aweme: Aweme) {
        val stats = aweme.statistics
        // Missing statistics count as zero.
        collectCount.value = stats?.collectCount ?: 0L
        collected.value = AwemeFilter.hasCollected(aweme)
    }

    suspend fun fakeCollectAction(collected: Boolean, @StringRes toastInfoTextRes: Int) {
        collectEvents.emit(CollectState.Loading(collected, toastInfoTextRes))
        updateCollectState(collected)
    }
    suspend fun handleRealCollectActionResult(result: CollectState) {
        collectEvents.emit(result)
        if (result is CollectState.Failed || result is CollectState.Error) {
            // If collected was never set, the revert target is false.
            val collected = !(this.collected.value ?: true)
            updateCollectState(collected)
        }
    }


//region update state
    fun updateCollectState(collected: Boolean) {
        this.collected.value = collected
        // Each flip moves the count by one, so a revert undoes the change made by
        // fakeCollectAction. For example, the count goes from 5 to 6 on collect and back to 5
        // after a failure.
        val add = if (collected) 1 else -1
        // If collectCount was never set it stays null, because plus only runs on a non-null value.
        this.collectCount.value = collectCount.value?.plus(add)
    }
//endregion



}
