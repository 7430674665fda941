/*
 * Describes a codec by type and frame size, read by Gson from the fields "type", "width" and
 * "height". It has value equality over those three fields and a check for whether one codec's size
 * covers another's.
 */
package com.ss.android.ugc.aweme.player.mediacodec

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.PatchProxy

@Keep
data class VideoCodecInfo(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
) {
    /**
     * This is a mutable flag declared outside the constructor, so equals, hashCode and toString
     * ignore it.
     */
    var isReuse = false

    /**
     * True only for the same type with both dimensions at least as large. 1920x1080 against
     * 1280x720 gives true, 1920x720 against 1280x1080 gives false, and equal sizes give true.
     */
    fun isBiggerThan(other: VideoCodecInfo): Boolean {
        if (PatchProxy.isSupport(arrayOf(other), this, changeQuickRedirect, false, 18760)) {
            return (PatchProxy.accessDispatch(arrayOf(other), this, changeQuickRedirect,
                        false, 18760)) as Boolean
        }

        return type == other.type && (width >= other.width && height >= other.height)
    }

    override fun equals(other: Any?): Boolean {
         if (PatchProxy.isSupport(arrayOf(other), this, changeQuickRedirect, false, 18762)) {
            return (PatchProxy.accessDispatch(arrayOf(other), this, changeQuickRedirect,
                false, 18762)) as Boolean
        }

        if (this === other) return true

        if (other !is VideoCodecInfo) return false

        if (type != other.type) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        val result =
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 18761)) {
                (PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false,
                    18761)) as Int
            } else {
                // Combines the same three fields that equals compares, using multiplier 31, as
                // (31·hash(type) + width)·31 + height, so equal objects get equal hashes.
                var result = type.hashCode()
                result = 31 * result + width
                31 * result + height
             }
        return result
    }

    override fun toString(): String {
        return if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 18763)) {
            (PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false,
                18763)) as String
        } else {
            "VideoCodecInfo(type=$type, width=$width, height=$height)"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
