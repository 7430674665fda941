/*
 * Wraps WatchedAwemePredicate, so the save task's filterNot step drops videos that were already
 * played.
 */
package app.feed.coldboot

import com.ss.android.ugc.aweme.feed.model.Aweme

object WatchedAwemeFilter : (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return WatchedAwemePredicate(aweme)
    }
}
