/*
 * Reports a failed background music-detail task to the view held by a FeedCallbackHolder. A
 * successful task passes through with no effect, and nothing is reported when the holder has no
 * view.
 */
package app.feed.task

import app.feed.net.model.MusicResult
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ErrorContinuation(private val task: FeedCallbackHolder) : Continuation<MusicResult, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<MusicResult>) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 12805).isSupported)
            return
        if (task.isFaulted) {
            val cb = this.task.getView()
            cb?.onFailure(task.error)
        }
    }
}
