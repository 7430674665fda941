/*
 * Supplies a request id for a music item, taken from the PatchProxy result when it is supported
 * and an empty string otherwise.
 */
package app.search.tab.pager

import com.ss.android.ugc.aweme.feed.model.Music as MusicInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SearchMusicHelper {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	@JvmStatic
	fun getRequestId(music: MusicInfo): String {
		val result = PatchProxy.proxy(arrayOf<Any>(music), null, changeQuickRedirect, true, 19741)
		if (result.isSupported) {
			return result.result as String
		}
		return ""
	}
}
