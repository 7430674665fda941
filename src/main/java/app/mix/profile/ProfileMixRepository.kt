/*
 * Fetches one page of a user's mixes on the app's I/O pool and wraps it as a MixResult.
 */
package app.mix.profile

import app.concurrent.AppExecutors2
import app.mix.model.MixResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.api.MixApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

object ProfileMixRepository {
	suspend fun fetchProfileMixList(userId: String, cursor: Long, isSelf: Boolean): MixResult {
		val patchRedirect = PatchProxy.proxy(arrayOf(userId, cursor, if (isSelf) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 17871)
		if (patchRedirect.isSupported) {
			return patchRedirect.result as MixResult
		}
		return withContext(AppExecutors2.ioPool.asCoroutineDispatcher()) {
			// A thrown request becomes null. A failure, a null response and an empty mixInfos list
			// therefore all end as the same Error, and Success always carries at least one mix.
			val mediaMixList = try {
				MixApi.fetchMixList(userId, cursor, isSelf)
			} catch (e: Exception) {
				null
			}
			if (mediaMixList?.mixInfos?.isNotEmpty() == true) {
				MixResult.Success(mediaMixList)
			} else {
				MixResult.Error(Exception("mix request failed"))
			}
		}
	}

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null
}
