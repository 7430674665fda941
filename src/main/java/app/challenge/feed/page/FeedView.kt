/*
 * Callbacks through which the detail continuations deliver a result or an error.
 */
package app.challenge.feed.page

import app.mvp.BaseMvpView
import app.challenge.model.ChallengeDetail

interface FeedView : BaseMvpView {

    fun onChallengeDetail(data: ChallengeDetail)

    fun onError(error: Throwable)

}
