/*
 * Sends a collect or uncollect request and shows its expected outcome first through onStart. Each
 * state the request flow then emits goes to handleRealCollectActionResult. collectLatest cancels
 * handling of a state when a newer one arrives.
 */
package app.feed.quick.viewmodel.collect

import com.ss.android.ugc.aweme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

internal suspend fun FeedCollectDataVM.reverseCollectStatus(
    awemeId: String,
    collectType: Int,
    collect: Boolean
) {
    collectRepository(awemeId, collectType, collect)
        .onStart {
            //display fake behavior
            fakeCollectAction(collect, R.string.collect_success)
        }.collectLatest { newState ->
            //display real state
            handleRealCollectActionResult(newState)
        }
}
