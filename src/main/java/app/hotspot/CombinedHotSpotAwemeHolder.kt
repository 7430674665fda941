/*
 * Wraps a mutable list of Aweme items as one value whose equality, hash and text follow the list's
 * contents. Each override first calls PatchProxy.proxy, and when that result reports isSupported,
 * its value is cast and returned instead of the built-in logic.
 */
package app.hotspot

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Equality and hash read the list by content, so adding items changes hashCode; don't mutate the
 * list while the holder is a hash key.
 */
data class CombinedHotSpotAwemeHolder(val awemeList: MutableList<Aweme> = mutableListOf()) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20040)
        return if (result.isSupported) result.result as Boolean else (this === other) || (other is CombinedHotSpotAwemeHolder && awemeList == other.awemeList)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20038)
        return if (result.isSupported) result.result as Int else awemeList.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20041)
        return if (result.isSupported) result.result as String else "CombindHotSpotAwemeHolder(awemeList=$awemeList)"
    }
}
