/*
 * Mirrors the collected flag onto the icon's selected state and into the item's record through
 * AwemeFilter. A non-Boolean value throws on the cast.
 */
package app.feed.authorfollow

import androidx.lifecycle.Observer
import app.view.anim.AwemeFilter

class CollectedStateObserver<T>(private val presenter: FeedRightCollectPresenter) : Observer<T> {
    override fun onChanged(value: T) {
        presenter.collectImageView.isSelected = value as Boolean
        AwemeFilter.setCollectStatus(presenter.getAweme(), value)
    }
}
