package app.feed.task

import app.mvp.BasePresenter
import app.feed.net.model.MusicResult
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect

/**
 * Presenter that only holds the TaskCallback view for the two continuations.
 */
class FeedCallbackHolder : BasePresenter<TaskCallback>() {

    /** Fetches the music's detail off the main thread and hands the outcome to the view there. */
    fun loadMusicDetail(musicId: String, clickReason: Int) {
        val task = Task.callInBackground<MusicResult>(MusicDetailCallable(musicId, clickReason))
        task.onSuccess(SuccessContinuation(this), Task.UI_THREAD_EXECUTOR)
        task.continueWith(ErrorContinuation(this), Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
