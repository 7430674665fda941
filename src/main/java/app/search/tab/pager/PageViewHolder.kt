package app.search.tab.pager

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R

/**
 * The guess-word header of the search page: one row per word, hidden while there is none. A
 * tapped word goes to the listener.
 */
class PageViewHolder(itemView: View, private val onWordClick: (String) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val words: LinearLayout = itemView.findViewById(R.id.ll_guess_words)

    fun setGuessWords(list: List<String>?) {
        words.removeAllViews()
        list?.forEach { word ->
            val row = TextView(itemView.context)
            row.text = word
            row.setPadding(0, 12, 0, 12)
            row.setOnClickListener { onWordClick(word) }
            words.addView(row)
        }
        itemView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
