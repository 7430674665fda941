/*
 * Music search tab that shows a guide whose state lives in an activity-scoped
 * HotSpotFilterViewModel. initPresenter creates a MusicSearchMonitor with its loader, and
 * initAdapter builds the SearchMusicAdapter from that monitor's request and the view model. The
 * guide is dismissed by resetting the view model when the view is destroyed, when the fragment
 * becomes hidden, or when the state listener reports a lost connection.
 */
package app.search.suggest

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.hotspot.filter.viewmodel.HotSpotFilterViewModel
import app.qrlogin.monitor.QrLoginMonitor
import app.search.intermediate.ui.BaseSearchFragment
import app.search.intermediate.ui.SearchTabs
import app.search.tab.pager.SearchMusicAdapter
import app.search.tab.pager.SearchMusicConfig
import search.model.MusicItem
import search.model.SearchMusicViewModel

class SearchMusicGuideFragment(): BaseSearchFragment<MusicItem>() {
    init {
        val tabIndex = SearchTabs.MUSIC_INDEX
    }

    override fun getTabName() = "music"

    override fun isAutoLoad() = true

    private var viewModel: HotSpotFilterViewModel? = null

    override fun initAdapter() {
        // The cast expects presenter to be the MusicSearchMonitor from initPresenter, so
        // initPresenter must run first. viewModel is passed as its value at call time, so it stays
        // null unless onViewCreated assigned it before this call.
        adapter =
            SearchMusicAdapter(
                viewModel,
                SearchMusicConfig(false),
                (presenter as MusicSearchMonitor).request
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissGuide()
    }

    override fun initPresenter() {
        // The loader is attached before the view is set.
        presenter = MusicSearchMonitor()
        (presenter as MusicSearchMonitor).attach(MusicSearchLoader())
        presenter.view = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is detached. The activity scope shares this instance
        // with anything else in the same activity that requests it.
        viewModel =
            ViewModelProvider(
                activity!!
            ).get(
                HotSpotFilterViewModel::class.java
            )
        ViewModelProvider(
            activity!!
        ).get(
            SearchMusicViewModel::class.java
        ).apply {
            // The listener resets the guide on disconnect, and it is bound with this fragment as
            // its owner.
            SearchMusicViewModel.Builder().apply {
                listener =
                        object : SearchMusicViewModel.StateListener {
                            override fun onConnectionChanged(connected: Boolean) {
                                if (!connected) {
                                    dismissGuide()
                                }
                            }
                        }
            }.let {
                stateHolder.bind(this@SearchMusicGuideFragment, it)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getEventPageName(): String {
        return "search_music_guide"
    }

    override fun reportNetworkUnavailable() {
        QrLoginMonitor.reportServiceResultError(
            "monitor_search_music_v2",
            "fail",
            "network_unavailable"
        )
    }

    /**
     * The cast assumes initAdapter has already built a SearchMusicAdapter.
     */
    override fun setKeyword(keyword: String) {
        (adapter as SearchMusicAdapter).keyword = keyword
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * This does nothing while viewModel is still null, that is, before onViewCreated.
     */
    fun dismissGuide() {
        viewModel?.reset()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        if (!isVisibleToUser) {
            dismissGuide()
        }
    }
}
