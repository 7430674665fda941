/*
 * Binds ranked hot spot words into RecyclerView rows. Each row shows a rank icon or number, a
 * formatted hot value, the word and an optional label icon. A click goes to a HotSpotClickListener
 * for that word. onCreateViewHolder picks one of two layouts and reports any holder whose itemView
 * already has a parent.
 */
package app.hotspot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.crash.CrashReporter
import app.util.count.CountFormatter
import app.view.anim.ColorUtils
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

class HotSpotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and getItemCount and binding read it, so callers must also
     * notify the adapter of each change.
     */
    val items: MutableList<HotSpotWord> = mutableListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotSpotViewHolder)
        val item = items[position]

        // Position 0 shows its icon and hides the value. Positions 1 to 3 show an icon and the
        // value. All other positions show the number text. Icons are indexed by position, so
        // topLabelIcons needs at least four entries.
        if (item.position == 0) {
            holder.topNIcon.visibility = View.VISIBLE
            holder.topNIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            holder.itemView.context,
                            HotSpotViewHolder.topLabelIcons[item.position]
                    )
            )
            holder.topNTextView.visibility = View.GONE
            holder.hotSpotValue.visibility = View.GONE
        } else if (1 <= item.position && 3 >= item.position) {
            holder.topNIcon.visibility = View.VISIBLE
            holder.topNIcon.setImageDrawable(//第1-3名用图片
                    ContextCompat.getDrawable(
                            holder.itemView.context,
                            HotSpotViewHolder.topLabelIcons[item.position]
                    )
            )
            holder.topNTextView.visibility = View.GONE
            holder.hotSpotValue.visibility = View.VISIBLE
        } else {
            holder.topNTextView.visibility = View.VISIBLE//其它用数字
            holder.topNIcon.visibility = View.GONE
            holder.hotSpotValue.visibility = View.VISIBLE
        }

        // Set on every bind, even when hidden, so a recycled row does not keep an old rank.
        holder.topNTextView.text = item.position.toString()

        val hotValue: Long = item.hotValue
        // For example, -5 shows "0" and 9999 shows "9999". Values from 10000 to 99,999,999 are
        // scaled by 10000 with 万, and values from 100,000,000 up are scaled by that number with 亿.
        val value = when {
            hotValue < 0 -> {
                "0"
            }
            hotValue < 10000 -> {
                hotValue.toString()
            }
            hotValue < 100000000 -> {
                CountFormatter.formatWithThreshold(
                        hotValue,
                        10000L,
                        "万",
                        "10000.0",
                        "1.0亿"
                )
            }
            else -> {
                CountFormatter.formatScaled(hotValue, 100000000L, "亿")

            }
        }
        holder.hotSpotValue.text = value

        holder.hotSpotTitleView.text = item.word

        // When no resource is found for the label, the view is hidden.
        val labelResId = HotSpotType.iconResIdOf(item.label)
        holder.hotSpotLabelView.visibility = if (labelResId != null) View.VISIBLE else View.GONE
        labelResId?.let {
            holder.hotSpotLabelView.setImageDrawable(
                    ColorUtils.getDrawableCompat(holder.itemView.context, it)
            )
        }

        // A new listener on each bind ties the click to the item now shown in this recycled row.
        holder.itemView.setOnClickListener(
                HotSpotClickListener(item)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layout v1 is used only for intermediate type 1. Every other value uses v2.
        val layoutRes = if (SearchIntermediateChecker.getSearchIntermediateType() != 1) {
            R.layout.item_hot_spot_v2
        } else {
            R.layout.item_hot_spot_v1
        }
        val rootView =
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val hotSpotViewHolder = HotSpotViewHolder(rootView)
        // The check only logs and reports. The holder is returned either way, and any exception is
        // printed and swallowed.
        try {
            if (hotSpotViewHolder.itemView.parent != null) {//itemView 已有 parent 时记录并上报
                val stringBuffer = StringBuffer()
                        .append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ")
                        .append(hotSpotViewHolder.javaClass.name)
                        .append(" parent ")
                        .append(parent.javaClass.name)
                        .append(" viewType ")
                        .append(viewType)
                        .toString()
                Logger.w("findViewHolderCrash", stringBuffer)
                CrashReporter.report(stringBuffer)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hotSpotViewHolder
    }
}
