/*
 * Holds the views of one hot spot list row. Each view is looked up by id once, when the holder is
 * created, so binding code can reuse the references. A companion list of four top-label drawables
 * is shared by all holders.
 */
package app.hotspot

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R

class HotSpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Positions 0 to 3 select a drawable by index; any larger index throws
         * IndexOutOfBoundsException.
         */
        val topLabelIcons = listOf(
                R.drawable.ic_label_top_0,
                R.drawable.ic_label_top_1,
                R.drawable.ic_label_top_2,
                R.drawable.ic_label_top_3
        )
    }

    val topNIcon = itemView.findViewById<AppCompatImageView>(R.id.hot_spot_top_label)
    val topNTextView = itemView.findViewById<TextView>(R.id.hot_spot_topn_text)
    val hotSpotTitleView = itemView.findViewById<TextView>(R.id.hot_spot_title)
    val hotSpotValue = itemView.findViewById<TextView>(R.id.hot_spot_value)
    val hotSpotLabelView = itemView.findViewById<AppCompatImageView>(R.id.hot_spot_label)
}
