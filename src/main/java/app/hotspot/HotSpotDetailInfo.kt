/*
 * Holds per-video hotspot details. Gson fills the score, view count, title and footer, while the
 * mutable fields are set after parsing from the chosen hot word.
 */
package app.hotspot

import app.util.count.CountFormatter
import app.view.anim.ColorUtils
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.R

data class HotSpotDetailInfo(
        @SerializedName("hot_score")
        private val hotScore: Long = 0,
        @SerializedName("view_count")
        private val viewCount: Long = 0,
        @SerializedName("title")
        val _title: String? = "",
        @SerializedName("footer")
        val _footer: String? = ""
){
    @JvmField
    var rank: Int = 0
    @JvmField
    var position : Int = 0
    @JvmField
    var hotValue: Long = 0
    @JvmField
    var displayText: String = ""

    /** The icon shown left of the hot value, when the spot has one. */
    @JvmField
    var hotValueIconRes: Int? = null

    /**
     * A null title reads as an empty string.
     */
    val hotSpotTitle: String
        get() = _title ?: ""

    /**
     * Formats hotValue with CountFormatter into the looking-text resource, so hotScore and
     * viewCount play no part here.
     */
    fun getLookingText(): String =
            ColorUtils.getString(R.string.hot_spot_looking_text, CountFormatter.formatCount(hotValue))
}
