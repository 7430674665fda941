/*
 * Runs once the icon has shrunk: it shows the Lottie view, plays frames 0 to 34, and snaps the
 * icon back to full size in 1 ms.
 */
package app.feed.authorfollow

import android.view.View

class ShowCollectAnimationTask(private val presenter: FeedRightCollectPresenter) : Runnable {
    override fun run() {
        presenter.collectKeyframe.visibility = View.VISIBLE
        presenter.collectKeyframe.setMinAndMaxFrame(0, 34)

        presenter.collectKeyframe.playAnimation()
        presenter.collectImageView.animate().scaleX(1f).scaleY(1f).setDuration(1).start()
    }
}
