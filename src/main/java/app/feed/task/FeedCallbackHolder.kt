package app.feed.task

import app.mvp.BasePresenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * Presenter that only holds the TaskCallback view for the two continuations.
 */
class FeedCallbackHolder : BasePresenter<TaskCallback>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
