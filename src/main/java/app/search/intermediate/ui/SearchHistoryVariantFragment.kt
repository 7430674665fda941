package app.search.intermediate.ui

import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import search.model.UserSearchResult

/**
 * The search page's history: every entry whatever its tab, with the guess words and hot spots
 * beside it. It listens for history changes from creation until it is destroyed.
 */
class SearchHistoryVariantFragment : BaseSearchHistoryFragment<UserSearchResult>() {
    override val searchType: String = "general"
    override val historyType: Int = SearchTabs.TYPE_GLOBAL

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun showEmpty() = onSuggestFailed()

    override fun showUserList(result: UserSearchResult) = onSuggestResult(result)

    fun onViewDestroyed() {
        EventBus.getDefault().unregister(this)
    }
}
