/*
 * Holds the feed video cache switch and cache size, read by Gson from "enable_cache_video" and
 * "cache_size". @JvmOverloads gives Java callers constructors that fill in the defaults: enabled,
 * and 512 * 1024 = 524288.
 */
package com.ss.android.ugc.aweme.player.preload.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.PatchProxy

@Keep
data class FeedCacheVideoConfig @JvmOverloads constructor(
    @SerializedName("enable_cache_video")
    val enableCacheVideo: Boolean = true,
    @SerializedName("cache_size")
    val cacheSize: Long = 512 * 1024L

) {
    /**
     * Equal when both the switch and the size match, the same two fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedCacheVideoConfig) return false

        if (enableCacheVideo != other.enableCacheVideo) return false
        if (cacheSize != other.cacheSize) return false

        return true
    }

    override fun hashCode(): Int {
        if (PatchProxy.isSupport(arrayOf(), this,
                changeQuickRedirect, false, 18888)) {
            return (PatchProxy.accessDispatch(arrayOf(), this,
                changeQuickRedirect, false, 18888)
                as Int)
        }
        // True counts as 1 and false as 0. With the defaults, the Long hash of 524288 is 524288
        // itself, giving 31 + 524288 = 524319.
        var result = if (enableCacheVideo) 1 else 0
        result = 31 * result + cacheSize.hashCode()
        return result
    }

    override fun toString(): String {
        if (PatchProxy.isSupport(arrayOf(), this,
                changeQuickRedirect, false, 18891)) {
            return (PatchProxy.accessDispatch(arrayOf(), this,
                changeQuickRedirect, false, 18891)
                as String)
        }
        return "FeedCacheVideoConfig(enableCacheVideo=$enableCacheVideo, cacheSize=$cacheSize)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
