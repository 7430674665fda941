/*
 * Holds episode counters, a progress value and a play count as a Gson-mapped Serializable value
 * that TeenAlbumInfo embeds. Its equals, hashCode and toString each defer to PatchProxy first,
 * using the class-wide changeQuickRedirect. They run their own field comparisons only when the
 * proxy result is not supported.
 */
package com.ss.android.ugc.aweme.mix.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class TeenAlbumStatus(
    @SerializedName("current_episode")
    val currentEpisode: Int? = 0,
    @SerializedName("record_episode")
    val recordEpisode: Int? = 0,
    @SerializedName("total_episodes")
    val totalEpisode: Int? = 0,
    @SerializedName("progress")
    val recordProgress: Long? = 0,
    @SerializedName("play_times")
    val playTimes: Long? = 0
) : Serializable {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this,
            changeQuickRedirect, false, 17803)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is TeenAlbumStatus) return false

        if (currentEpisode != other.currentEpisode) return false
        if (recordEpisode != other.recordEpisode) return false
        if (totalEpisode != other.totalEpisode) return false
        if (recordProgress != other.recordProgress) return false
        if (playTimes != other.playTimes) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 17801)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // With totalEpisode=10 and every other field 0, the running result goes 0, 0, 10, 310,
        // 9610. A null field and a 0 field both add 0, so they hash alike while equals still tells
        // them apart.
        var result = currentEpisode?.hashCode() ?: 0
        result = 31 * result + (recordEpisode?.hashCode() ?: 0)
        result = 31 * result + (totalEpisode?.hashCode() ?: 0)
        result = 31 * result + (recordProgress?.hashCode() ?: 0)
        result = 31 * result + (playTimes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 17804)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "TeenAlbumStatus(currentEpisode=$currentEpisode, recordEpisode=$recordEpisode, " +
                "totalEpisode=$totalEpisode, recordProgress=$recordProgress, playTimes=$playTimes)"
    }
}
