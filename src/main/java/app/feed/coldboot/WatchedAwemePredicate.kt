/*
 * True when the video's aid was recorded through recordAlreadyPlayedAweme in ColdBootAwemeManager.
 */
package app.feed.coldboot

import com.ss.android.ugc.aweme.feed.model.Aweme

object WatchedAwemePredicate : (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return aweme.aid in ColdBootAwemeManager.watchedAwemeIds
    }
}
