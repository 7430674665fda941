package app.challenge.feed.page

import app.mvp.BaseMvpView
import carplay.challenge.ChallengeDetail

/**
 * Receives either the loaded challenge detail or the load error.
 */
interface FeedView : BaseMvpView {

    fun onChallengeDetail(data: ChallengeDetail)

    fun onError(error: Throwable)

}
