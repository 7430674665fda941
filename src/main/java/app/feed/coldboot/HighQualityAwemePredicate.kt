/*
 * Accepts a video only with at least 100000 diggs and 10000 comments; missing statistics count as
 * zero.
 */
package app.feed.coldboot

import com.ss.android.ugc.aweme.feed.model.Aweme

object HighQualityAwemePredicate : (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return aweme.statistics?.diggCount ?: 0 >= 100000 && aweme.statistics?.comemntCount ?: 0 >= 10000
    }
}
