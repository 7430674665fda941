package app.challenge.feed.page

import app.challenge.model.ChallengeDetail
import app.mvp.BasePresenter
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect

/**
 * @description This Class Is Mvp Presenter
 */
class FeedPresenter : BasePresenter<FeedView>() {

    /**
     * Loads the challenge's detail off the main thread; the view gets the detail, or the error,
     * on the main thread.
     */
    fun getChallengeDetail(challengeId: String, clickReason: Int, challengeName: String) {
        val task = Task.callInBackground<ChallengeDetail>(ChallengeDetailTask(challengeId, challengeName, clickReason))
        task.onSuccess(FeedSuccessContinuation(this), Task.UI_THREAD_EXECUTOR)
        task.continueWith(FeedErrorContinuation(this), Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Holds the hotfix redirect for this class; null means no patch applies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
