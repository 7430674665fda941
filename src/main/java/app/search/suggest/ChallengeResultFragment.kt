package app.search.suggest

import app.search.intermediate.ui.BaseSearchFragment
import app.search.tab.pager.ChallengeTabAdapter
import app.search.tab.pager.SearchMusicConfig
import search.model.ChallengeItem

/** The hashtag tab of the search results: the challenges found for the keyword. */
class ChallengeResultFragment : BaseSearchFragment<ChallengeItem>() {
    override fun getTabName() = "hashtag"

    override fun isAutoLoad() = true

    override fun initPresenter() {
        presenter = GeneralSearchCallback().apply { attach(GeneralSearchLoader()) }
    }

    override fun initAdapter() {
        adapter = ChallengeTabAdapter(SearchMusicConfig(false), keyword).apply {
            mItems = (presenter.request as GeneralSearchLoader).items
        }
    }
}
