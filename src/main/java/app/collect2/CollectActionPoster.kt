/*
 * Sends a collect action for one aweme and waits for the server's reply. The action code is chosen
 * from the forced flag and the teen mode setting, then the request goes to CollectRetrofitApis.
 */
package app.collect2

import app.teen.mode.TeenModePrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse

object CollectActionPoster {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun sendCollectAction(awemeId: String, awemeType: Int, isForced: Boolean):BaseResponse {
        val proxyResult = PatchProxy.proxy(
            arrayOf(awemeId, awemeType, (if (isForced) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            13834
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as BaseResponse
        }
        // 1: forced, 2: teen mode, 0: normal
        val collectAction = when {
            // isForced is checked first, so a forced call sends 1 even when teen mode is on.
            isForced -> 1
            TeenModePrefs.isTeenModeOn() -> 2
            else -> 0
        }
        // get() blocks the calling thread until the request finishes and rethrows a failed call as
        // an ExecutionException.
        return CollectRetrofitApis.postCollectAction(awemeId, collectAction, awemeType).get()

    }

}
