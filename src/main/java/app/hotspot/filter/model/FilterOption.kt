/*
 * Pairs a sort code and a publish-time code as a serializable value. FilterOptionPatch compares
 * these codes with SortType and PublishTimeLimit values. equals comes from the data class, while
 * hashCode and toString defer to PatchProxy.proxy first.
 */
package app.hotspot.filter.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class FilterOption(
    val sortType: Int,
    val publishTime: Int
) : Serializable {
    /**
     * For sortType 1 and publishTime 7 the hash is 1*31+7 = 38.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19962)
        return if (result.isSupported) result.result as Int else sortType * 31 + publishTime
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19964)
        return if (result.isSupported) result.result as String else "FilterOption(sortType=$sortType, publishTime=$publishTime)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
