/*
 * Builds a FlavorItem for SearchResultFragment.initStatusView, described as placing the retry
 * button while there is no network.
 */
package app.flavor2

import app.search.intermediate.ui.SearchResultFragment

object NoNetworkRetryIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "bux10 无网状态下 重试按钮贴合正文",
            SearchResultFragment::class.java.name,
            "initStatusView"
        )
}
