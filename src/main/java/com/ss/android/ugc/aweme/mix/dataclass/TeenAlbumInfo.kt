/*
 * Carries one album's id, title, three cover images, status, orientation, icon and source as a
 * Gson-mapped Serializable value. It nests TeenAlbumStatus and IconStruct, so equality and hashing
 * here call into their own proxied equals and hashCode as each field is reached. Every override
 * first consults PatchProxy with the class-wide changeQuickRedirect and returns the proxy's result
 * when it reports isSupported. Only otherwise does the field-by-field logic below run.
 */
package com.ss.android.ugc.aweme.mix.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

@Keep
data class TeenAlbumInfo(
    // 基础信息
    @SerializedName("album_id")
    val albumId: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("cover_url")
    val coverUrlModel: UrlModel? = null,
    @SerializedName("cover_auto_gen")
    val autoGenCover: UrlModel? = null,
    @SerializedName("cover_dynamic")
    val dynamicCover: UrlModel? = null,
    @SerializedName("status")
    val status: TeenAlbumStatus? = null,
    @SerializedName("orientation")
    val orientation: Int? = 0,
    @SerializedName("icon")
    val icon: IconStruct? = null,
    @SerializedName("source")
    val source: Int? = 0
) : Serializable {
    companion object {
        /**
         * This is separate from the field of the same name in IconStruct and TeenAlbumStatus, so
         * setting one class's value does not change the proxy calls of the others.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this,
            changeQuickRedirect, false, 17797)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        // Fields are compared in declaration order, and the first mismatch returns false; status
        // and icon use their own equals, which may itself be answered by the proxy.
        if (other !is TeenAlbumInfo) return false

        if (albumId != other.albumId) return false
        if (title != other.title) return false
        if (coverUrlModel != other.coverUrlModel) return false
        if (autoGenCover != other.autoGenCover) return false
        if (dynamicCover != other.dynamicCover) return false
        if (status != other.status) return false
        if (orientation != other.orientation) return false
        if (icon != other.icon) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 17796)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // A null albumId and the default "" both contribute 0, so they hash alike even though
        // equals treats them as different; the same holds for title. Each later field multiplies
        // the running total by 31 before adding its own hash, or 0 when null.
        var result = albumId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (coverUrlModel?.hashCode() ?: 0)
        result = 31 * result + (autoGenCover?.hashCode() ?: 0)
        result = 31 * result + (dynamicCover?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (orientation?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 17798)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Nested status and icon print through their own toString, which may also come from the
        // proxy.
        return "TeenAlbumInfo(albumId=$albumId, title=$title, coverUrlModel=$coverUrlModel, " +
                "autoGenCover=$autoGenCover, dynamicCover=$dynamicCover, status=$status, " +
                "orientation=$orientation, icon=$icon, source=$source)"
    }
}
