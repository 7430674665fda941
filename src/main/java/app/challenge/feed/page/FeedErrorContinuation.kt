/*
 * Continuation attached with continueWith on the UI executor, so it runs whether the detail task
 * succeeded or failed. It acts only on a faulted task, passing the task's error to the presenter's
 * view, and does nothing when no view is attached.
 */
package app.challenge.feed.page

import bolts.Continuation
import bolts.Task
import app.challenge.model.ChallengeDetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 任务失败时将异常交给视图。
 */
class FeedErrorContinuation(private val presenter: FeedPresenter)
    : Continuation<ChallengeDetail, Unit> {

    override fun then(task: Task<ChallengeDetail>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(task),
                this,
                changeQuickRedirect,
                false,
                12298
            ).isSupported
        ) {
            return
        }
        if (task!!.isFaulted) {
            val view = presenter.getView()
            view?.onError(task.getError())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
