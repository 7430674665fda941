/*
 * Returns a FlavorItem for CarPlayFeedFragment.onViewCreated, described as avoiding a squeezed
 * layout once the keyboard opens.
 */
package app.flavor2

import app.carplay.feed.ui.CarPlayFeedFragment

object InputMethodViewCreatedIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "避免举报操作调出输入法后，在长城BUX06上造成界面挤压",
            CarPlayFeedFragment::class.java.name,
            "onViewCreated"
        )
}
