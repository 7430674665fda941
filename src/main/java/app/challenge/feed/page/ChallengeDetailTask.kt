/*
 * Fetches one challenge's detail synchronously as a Callable, which FeedPresenter runs through
 * Task.callInBackground. If PatchProxy reports isSupported for changeQuickRedirect, call() returns
 * its result. Otherwise it picks one of two RetrofitChallengeApi lookups and returns that call's
 * get() value, cast to ChallengeDetail?.
 */
package app.challenge.feed.page

import android.text.TextUtils
import app.challenge.model.ChallengeDetail
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.challenge.api.RetrofitChallengeApi
import java.util.concurrent.Callable

class ChallengeDetailTask(
    private val challengeId: String,
    private val originHashTag: String,
    private val coverHeight: Int
) : Callable<ChallengeDetail?> {

    override fun call(): ChallengeDetail? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            12296
        )
        return if (result.isSupported) {
            result.result as ChallengeDetail?
        } else if (TextUtils.equals(challengeId, originHashTag)) {
            RetrofitChallengeApi.api
                .getChallengeDetailByHashTag(1, coverHeight, originHashTag)
                .get() as ChallengeDetail?
        } else {
            RetrofitChallengeApi.api
                .getChallengeDetail(
                    challengeId,
                    0,
                    coverHeight,
                    originHashTag
                )
                .get() as ChallengeDetail?
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
