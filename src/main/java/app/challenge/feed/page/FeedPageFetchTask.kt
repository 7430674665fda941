/*
 * Wraps one ChallengeFeedApi.fetchChallengeAwemes request as a Callable that
 * FeedPageLoader.loadPage runs in the background. The five constructor values are forwarded
 * unchanged, so the page's start and size follow whatever loadPage passed. When PatchProxy reports
 * isSupported, its result replaces the request.
 */
package app.challenge.feed.page

import app.feed.api.ChallengeFeedApi
import app.feed.response.ChallengeFeedResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Callable

class FeedPageFetchTask(
        private val challengeId: String, private val cursor: Long, private val count: Int, private val requestSeed: Int, private val flag: Boolean) : Callable<ChallengeFeedResponse?> {
    override fun call(): ChallengeFeedResponse? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12285
        )
        return if (result.isSupported) {
            result.result as ChallengeFeedResponse?
        } else ChallengeFeedApi.fetchChallengeAwemes(
            challengeId,
            cursor,
            count,
            requestSeed,
            flag
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
