/*
 * Hands each video to HighQualityAwemePredicate, for use as the save task's filter step.
 */
package app.feed.coldboot

import com.ss.android.ugc.aweme.feed.model.Aweme

object HighQualityAwemeFilter : (Aweme) -> Boolean {
    override fun invoke(aweme: Aweme): Boolean {
        return HighQualityAwemePredicate(aweme)
    }
}
