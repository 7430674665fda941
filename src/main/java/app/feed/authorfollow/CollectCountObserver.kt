/*
 * Copies each new collect count from the view model into the count label as formatted text, and
 * into the item's statistics.
 */
package app.feed.authorfollow

import androidx.lifecycle.Observer
import app.util.count.CountFormatter

class CollectCountObserver<T>(private val presenter: FeedRightCollectPresenter) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast assumes the observed data holds a Long; any other type throws
        // ClassCastException.
        val collectCount = value as Long
        presenter.collectCountView.text = CountFormatter.formatCount(collectCount)
        presenter.getAweme().statistics?.setCollectCount(collectCount)
    }
}
