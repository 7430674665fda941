/*
 * DetailAlbumModel holds one page of album feed items parsed from JSON by Gson, along with the
 * paging fields has_more, min_cursor and max_cursor and the log_pb bean. It writes out equals,
 * hashCode and toString by hand. Each of these three methods first passes its arguments to
 * PatchProxy with its own fixed index, checked against the shared changeQuickRedirect hook. When
 * the returned result is supported, that result is returned as is. Otherwise the field-by-field
 * logic runs.
 */
package com.ss.android.ugc.aweme.mix.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
data class DetailAlbumModel(
    @SerializedName("aweme_list") var items: List<Aweme>,
    @SerializedName("has_more") var hasMore: Int? = 0,
    @SerializedName("log_pb") var logPb: LogPbBean? = null,
    @SerializedName("min_cursor") var minCursor: Int = 0,
    @SerializedName("max_cursor") var maxCursor: Int = 0,
) : BaseResponse() {
    //<editor-fold desc="generated">
    override fun equals(other: Any?): Boolean {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 17765)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        // The identity check comes first as a shortcut. The type check also rejects null. Then all
        // five fields must match, so a null hasMore is not equal to a hasMore of 0.
        if (this === other) return true
        if (other !is DetailAlbumModel) return false

        if (items != other.items) return false
        if (hasMore != other.hasMore) return false
        if (logPb != other.logPb) return false
        if (minCursor != other.minCursor) return false
        if (maxCursor != other.maxCursor) return false

        return true
    }

    override fun hashCode(): Int {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17764)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Int
        }
        // Gson may leave items null despite the non-null type
        var result = items?.hashCode() ?: 0
        // Fields are folded in declaration order with the usual 31 multiplier, and a null field
        // adds 0. For example, items hashing to 1, hasMore 0, a null logPb and cursors 0 and 0
        // give 923521.
        result = 31 * result + (hasMore?.hashCode() ?: 0)
        result = 31 * result + (logPb?.hashCode() ?: 0)
        result = 31 * result + minCursor
        result = 31 * result + maxCursor
        return result
    }

    override fun toString(): String {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17766)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as String
        }
        return "DetailAlbumModel(items=$items, hasMore=$hasMore, logPb=$logPb, minCursor=$minCursor, maxCursor=$maxCursor)"
    }

    //</editor-fold>
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
