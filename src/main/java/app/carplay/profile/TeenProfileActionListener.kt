package app.carplay.profile

import app.analytics.event2.ReportMarker

/**
 * The view of a follow request (FollowPresenter): told the new follow state of the user, and of a
 * failed request that it may retry or have reported.
 */
interface TeenProfileActionListener : ReportMarker {
    fun onProgress(followStatus: Int, followerStatus: Int)

    fun handleError(e: Exception, retry: () -> Unit, report: () -> Unit)
}
