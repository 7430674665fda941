package app.mix.base

import app.analytics.event2.ReportMarker
import app.analytics.event2.presenter.BaseFeedPresenter
import app.analytics.event2.presenter.PresenterView

/**
 * Presenter of a mix shown as a paged feed. Its request is {request type, mix id, then the page
 * offset and whether the viewer is the mix's author}: 1 loads the page at the offset, 2 the
 * previous page, 4 the next one.
 */
class PagedLoader : BaseFeedPresenter<PresenterView<*, *>>() {
    /**
     * Set while a page before or after the shown ones is being loaded.
     */
    @JvmField
    var loadingMore = false

    /**
     * The mix panel, which shows the mix's bar beside the feed.
     */
    @JvmField
    var mixPanel: ReportMarker? = null

    /**
     * Set once the mix activity has registered this loader's feed for mob (event) logging.
     */
    @JvmField
    var mobRegistered = false

    fun hasQueryRequest(): Boolean = request != null

    fun registerMob() {
        mobRegistered = true
    }

    fun fetch(vararg params: Any): Boolean = startRequest(*params)

    override fun onSuccess() {
        super.onSuccess()
        loadingMore = false
    }

    override fun onFailure(e: Exception) {
        super.onFailure(e)
        loadingMore = false
    }
}
