/*
 * Runs the teen-mode home feed and reloads it when the user's age changes. onAgeChanged from the
 * registered TeenInfoPresenter sets needRefresh and the shared view model's enabled flag. onStart
 * and afterResume then call refreshFeed while the page is shown. refreshFeed checks visibility,
 * the network, any request in flight and any pending change before it starts a request.
 */
package app.teen.feed.panel

import android.os.Bundle
import android.view.View
import app.feed.recommend.TeenFeedFragment as TeenRecommendFeedFragment
import teen.mode.viewmodel.TeenModeViewModel
import app.teen.mode.cache.TeenCache
import app.teen.mode.cache.TeenStateManager
import teen.info.presenter.TeenInfoListener
import teen.info.presenter.TeenInfoPresenter
import app.net.ToastUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel

class TeenFeedFragment : TeenRecommendFeedFragment() {

    /**
     * Cleared only when refreshFeed reaches startRequest, so every refused refresh leaves it set
     * for the next onStart or afterResume.
     */
    private var needRefresh = false

    private val teenViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TeenModeViewModel.obtain(this)
    }

    private val teenModeListener = TeenInfoPresenter(object : TeenInfoListener {

        override fun onAgeChanged(age: Int) {
            // A change is dropped only when one is already pending and a request is in flight; in
            // every other case the reload is deferred.
            if (presenter.pendingChange) {
                if (presenter.isRequesting()) {
                    return
                }
            }
            // Defer the reload: onStart or afterResume runs refreshFeed once the page is shown, and enabled
            // makes the panel toast after the new data arrives.
            needRefresh = true
            teenViewModel.enabled = true
        }

        override fun onGenderChanged(gender: Int) {
        }

    })

    override fun hasCachedFeedItems(): Boolean {
        return true
    }

    override fun createPanel(): FullFeedFragmentPanel {
        // The panel casts its fragment back to TeenFeedFragment to reach the shared view model, so
        // it must be created by this class.
        return TeenFeedFragmentPanel("homepage_teen", pageType)
    }


    override fun refreshFeed(changeMode: Boolean): Boolean {
        // A page that is not shown refuses the refresh, and needRefresh stays set for a later
        // attempt.
        if (!userVisible) {
            return false
        }
        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showToast(requireActivity(), R.string.network_unavailable)
            // Stops any pull-to-refresh spinner, since no request will end it.
            mRefreshLayout.isRefreshing = false
            return false
        }
        if (presenter.isRequesting()) {
            return false
        }
        // Example: pendingChange true and changeMode false: setPending(false) runs, the spinner
        // shows and true returns without a new request, so needRefresh stays set.
        val isLoading = presenter.pendingChange
        presenter.setPending(changeMode)
        if (isLoading) {
            mRefreshLayout.isRefreshing = true
            return true
        }
        needRefresh = false
        // Returns the result of startRequest.
        return presenter.startRequest(1, pageType, 1)
    }

    override fun afterResume() {
        super.afterResume()
        // Unlike onStart, this path also requires isVisible.
        if (isVisible && isShownToUser && needRefresh) {
            refreshFeed(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cache is loaded before the base view setup runs.
        TeenCache.loadFromCache()
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in afterDestroyView; the pair must stay matched or the presenter keeps
        // this fragment alive.
        TeenStateManager.addListener(teenModeListener)
    }

    override fun onStart() {
        super.onStart()
        if (isShownToUser && needRefresh) {
            refreshFeed(false)
        }
    }

    override fun afterDestroyView() {
        super.afterDestroyView()
        TeenStateManager.removeListener(teenModeListener)
    }

    override fun afterDestroy() {
        super.afterDestroy()
    }

}
