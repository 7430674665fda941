/*
 * Settings payload holding two integers that Gson maps to bottom_desc_rule and
 * title_collapsed_max_lines. VideoScreenCleanState reads it, and the default provider builds
 * instances of it. Equality compares both fields, while hashCode and toString may be redirected by
 * PatchProxy.
 */
package app.feed.holder2

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoScreenCleanStrategy(@field:SerializedName("bottom_desc_rule")
                               val bottomDescRule: Int,
                               @field:SerializedName("title_collapsed_max_lines")
                               val titleCollapsedMaxLines: Int) {
    /**
     * The no-arg form gives bottomDescRule 1 and three title lines, matching the default
     * provider's getDefault.
     */
    constructor() : this(1, 3)

    /**
     * Without a redirect, rule 2 with 3 lines hashes to 2*31+3 = 65.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15537)
        return if (result.isSupported) {
            result.result as Int
        } else bottomDescRule * 31 + titleCollapsedMaxLines
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is VideoScreenCleanStrategy) return false
        val that: VideoScreenCleanStrategy = o
        return bottomDescRule == that.bottomDescRule && titleCollapsedMaxLines == that.titleCollapsedMaxLines
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15538)
        return if (result.isSupported) {
            result.result as String
        } else "VideoScreenCleanStrategy(bottomDescRule=" + bottomDescRule + ", titleCollapsedMaxLines=" + titleCollapsedMaxLines + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
