package app.mix.profile

import app.feed.track.holder.BaseCardAdapter

/**
 * A tap on the failed footer of the profile's mix list asks for the page again.
 */
class ProfileRetryListener(private val fragment: ProfileMixFragment) : BaseCardAdapter.AdapterListener {
    override fun onRetry() {
        fragment.loadMore()
    }
}
