/*
 * Receives the result of the teen info fetch started on panel resume. It posts to the panel's
 * handler and tries the profile popup only if the feed fragment is still visible and shown at that
 * moment.
 */
package app.teen.feed.panel

import com.bytedance.common.utility.Logger
import teen.info.model.TeenEnabledCallback
import teen.profile.popup.TeenProfilePopupManager

class TeenUserFetchedCallback(private val panel: TeenFeedFragmentPanel) : TeenEnabledCallback {
    override fun onEnabledChanged(enabled: Boolean) {
        panel.handler2.post {
            if ((panel.fragment as TeenFeedFragment).isVisible && (panel.fragment as TeenFeedFragment).isShownToUser) {
                Logger.d(TAG, "TeenRecommendFeed onUserFetched tryPopupProfileEditGuidePage")
                TeenProfilePopupManager.instance.tryShow()
            }
        }
    }

}

private const val TAG = "TeenProfilePopup"
