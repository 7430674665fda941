/*
 * Continuation attached with onSuccess on the UI executor, so it runs only after the detail task
 * succeeded. It passes the task's result to the presenter's view and skips the hand-off when no
 * view is attached.
 */
package app.challenge.feed.page

import bolts.Continuation
import bolts.Task
import app.challenge.model.ChallengeDetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 将加载到的挑战详情交给视图。
 */
class FeedSuccessContinuation(private val presenter: FeedPresenter)
    : Continuation<ChallengeDetail, Unit> {

    override fun then(task: Task<ChallengeDetail>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(task),
                this,
                changeQuickRedirect,
                false,
                12297
            ).isSupported
        ) {
            return
        }
        val view =
            presenter.getView()
        view?.onChallengeDetail(task!!.getResult())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
