package app.detail.hotspot.title

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.detail.presenter.DetailPresenterBase
import app.hotspot.HotSpotDetailInfo
import app.view.anim.ColorUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

class HotSpotTitleComponent : DetailPresenterBase() {

    // 排名为 0 时展示整个热点榜
    fun isHotSpot(position: Int): Boolean {
        return position == 0
    }

    fun isLevelRange(position: Int) = position in levelRange

    fun computeTitle(info: HotSpotDetailInfo): String {
        val position = info.rank
        return if (position == 0) {
            ColorUtils.getString(R.string.hotspot_list)
        } else {
            // Ranks 1 to 20 show only displayText because the rank already appears in the badge.
            if (position in levelRange) info.displayText
            else {
                // For rank 35 this joins the hotspot_feed_top string, "35", the hotspot_list
                // string, a space, the point string, a space and displayText.
                ColorUtils.getString(R.string.hotspot_feed_top)+position+ColorUtils.getString(R.string.hotspot_list)+" "+ColorUtils.getString(R.string.point)+" "+info.displayText
            }
        }
    }

    fun adaptAutoTestMode(position: Int) {
        val tv: TextView = getQuery().findView(R.id.hot_spot_value_text).view as AppCompatTextView
        if (isLevelRange(position)) {
            // The left padding is narrower because the rank badge sits directly to the left.
            tv.setPadding(3.dp, tv.paddingTop, 8.dp, tv.paddingBottom)
        } else {
            tv.setPadding(8.dp, tv.paddingTop, 8.dp, tv.paddingBottom)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The range is inclusive, so both 1 and 20 count as top ranks.
         */
        private val levelRange = 1..20
    }
}

// dp 转 px
private val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
