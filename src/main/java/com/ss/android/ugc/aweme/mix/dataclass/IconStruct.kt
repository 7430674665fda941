/*
 * Holds an icon's type and text as a Gson-mapped, Serializable value. Its equals, hashCode and
 * toString each first ask PatchProxy, through the shared static changeQuickRedirect, for a
 * replacement result. Only when that result is not supported do they fall back to the ordinary
 * field-by-field logic.
 */
package com.ss.android.ugc.aweme.mix.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class IconStruct(
    @SerializedName("icon_type")
    val iconType: Int? = null,
    @SerializedName("icon_text")
    val iconText: String = ""
) : Serializable {
    companion object {
        /**
         * Static and mutable, so one value set here is seen by every instance's proxied equals,
         * hashCode and toString; each call also passes its own fixed method number.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this,
            changeQuickRedirect, false, 17777)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is IconStruct) return false

        if (iconType != other.iconType) return false
        if (iconText != other.iconText) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 17776)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // A null iconType contributes 0, so iconType=2 with empty text gives 2*31+0=62, while null
        // with empty text gives 0.
        var result = iconType?.hashCode() ?: 0
        result = 31 * result + iconText.hashCode()
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 17778)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "IconStruct(iconType=$iconType, iconText=$iconText)"
    }
}
