/*
 * Builds a FlavorItem for SearchTabFragment2.openSearch, described as skipping tab reselection
 * when a new search opens.
 */
package app.flavor2

import app.search.intermediate.ui.SearchTabFragment2

object SearchTabReselectIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "打开新的搜索页时不重新selectTab，规避音乐页在触屏时才会改变UI的bug",
            SearchTabFragment2::class.java.name,
            "openSearch"
        )
}
