package app.challenge.feed.page

import app.mvp.BasePresenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * @description This Class Is Mvp Presenter
 */
class FeedPresenter : BasePresenter<FeedView>() {

    /**
     * Holds the hotfix redirect for this class; null means no patch applies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
