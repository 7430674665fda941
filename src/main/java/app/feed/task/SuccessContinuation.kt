/*
 * Passes the result of a completed music-detail task to the view of a FeedCallbackHolder. Because
 * it is registered through onSuccess on the UI thread executor, it runs only when the task
 * succeeded.
 */
package app.feed.task

import app.feed.net.model.MusicResult
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SuccessContinuation(private val task: FeedCallbackHolder) : Continuation<MusicResult, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<MusicResult>) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 12804).isSupported)
            return
        val cb = this.task.getView()
        cb?.onSuccess(task.result)
    }
}
