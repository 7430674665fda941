package app.detail.hotspot.title

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.hotspot.HotSpotDetailInfo
import app.view.anim.ColorUtils
import com.ss.android.ugc.aweme.R

class HotSpotValueBinder<T>(private val component: HotSpotTitleComponent) :
    Observer<HotSpotDetailInfo> {

    override fun onChanged(info: HotSpotDetailInfo) {
        // Every branch below sets the visibility of each sibling view, so an earlier rank never
        // leaves a badge or label showing.
        component.getQuery().findView(R.id.hot_value_container).view.visibility = View.VISIBLE
        val position = info.rank
        val hotSpotValueHolder = component.getQuery().findView(R.id.hot_spot_value_text)
        hotSpotValueHolder.setText(component.computeTitle(info))
        component.getQuery().findView(R.id.hot_spot_title_content).setText(info.hotSpotTitle)

        // Rank 0 means the whole list. Both the badge and the label are hidden, so the value text
        // gets all four corners rounded.
        val isNormalHotSpot = component.isHotSpot(position)
        if (isNormalHotSpot) {
            component.getQuery().findView(R.id.hotspot_topn_container).view.visibility = View.GONE
            val labelView = component.getQuery().findView(R.id.hot_spot_title_label)
            labelView.view.visibility = View.GONE
            val valueView = component.getQuery().findView(R.id.hot_spot_value_text).view as AppCompatTextView
            valueView.background = ColorUtils.getDrawable(
                R.drawable.bg_hot_spot_value_with_round
            )
        } else {
            // Ranks 1 to 20 show their number in the badge on the left, so only the right corners
            // of the value are rounded.
            if (component.isLevelRange(position)) {
                //显示 Top N 热点
                component.getQuery().findView(R.id.hotspot_topn_container).view.visibility =
                    View.VISIBLE
                val labelView = component.getQuery().findView(R.id.tv_new_brand_rank)
                labelView.setText(position.toString())
                component.getQuery().findView(R.id.hot_spot_title_label).view.visibility =
                    View.GONE
                val valueView = component.getQuery().findView(R.id.hot_spot_value_text).view as AppCompatTextView
                valueView.background = ColorUtils.getDrawable( // 右侧的两个角
                    R.drawable.bg_hot_spot_value_with_right_round
                )
            } else {
                // Other ranks have no badge. If an icon is given, it sits on the left and only the
                // left corners are rounded. Without an icon, all four corners are rounded.
                component.getQuery().findView(R.id.hotspot_topn_container).view.visibility =
                    View.GONE
                val iconRes = info.hotValueIconRes

                val labelView = component.getQuery().findView(R.id.hot_spot_title_label)
                if (iconRes != null) {
                    labelView.view.visibility = View.VISIBLE
                    (labelView.view as AppCompatImageView).setImageResource(
                        iconRes
                    )
                    val valueView = component.getQuery().findView(R.id.hot_spot_value_text).view as AppCompatTextView
                    valueView.background = ColorUtils.getDrawable( // 左侧的两个角
                        R.drawable.bg_hot_spot_value_with_left_round
                    )
                } else {
                    labelView.view.visibility = View.GONE
                    val valueView = component.getQuery().findView(R.id.hot_spot_value_text).view as AppCompatTextView
                    valueView.background = ColorUtils.getDrawable(
                        R.drawable.bg_hot_spot_value_with_round
                    )
                }
            }
        }
        // Padding follows the same rank ranges as the backgrounds chosen above.
        component.adaptAutoTestMode(
            info.rank
        )
    }

}
