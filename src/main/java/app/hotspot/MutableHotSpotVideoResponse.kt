/*
 * Holds one batch of hot-spot video results as a mutable record of an Aweme list, cursor, hasMore
 * code and request id. Every field is var and takes part in equals and hashCode, which run their
 * own logic only when PatchProxy.proxy does not handle the call.
 */
package app.hotspot

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Changing any field after the object is in a hash set or used as a map key changes its hash, so
 * it can no longer be found there.
 */
data class MutableHotSpotVideoResponse(
    var awemeList: MutableList<Aweme>? = null,
    var cursor: Int = 0,
    var hasMore: Int = 0,
    var requestId: String? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20159)
        return if (result.isSupported) result.result as Boolean else (this === other) || (other is MutableHotSpotVideoResponse && awemeList == other.awemeList && cursor == other.cursor && hasMore == other.hasMore && requestId == other.requestId)
    }

    /**
     * With all defaults the hash is ((0*31+0)*31+0)*31+0 = 0; cursor 20 alone gives 20*31*31 =
     * 19220.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20158)
        return if (result.isSupported) result.result as Int else ((((awemeList?.hashCode() ?: 0) * 31 + cursor) * 31 + hasMore) * 31) + (requestId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20161)
        return if (result.isSupported) result.result as String else "MutableGetHotSpotVideoResponse(awemeList=$awemeList, cursor=$cursor, hasMore=$hasMore, reqeustId=$requestId)"
    }
}
