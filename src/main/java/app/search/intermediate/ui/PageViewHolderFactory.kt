package app.search.intermediate.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.search.tab.pager.PageViewHolder
import com.ss.android.ugc.aweme.R
import search.model.SearchParam

/**
 * Makes the guess-word header of a history page; a tapped word is searched like a typed one.
 */
object PageViewHolderFactory {
    @JvmStatic
    fun create(parent: RecyclerView, fragment: BaseSearchHistoryFragment<*>): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_guess_word_line, parent, false)
        return PageViewHolder(view) { word ->
            fragment.search(SearchParam().setKeyword(word).setEnterFrom("search_guess"))
        }.apply { setGuessWords(null) }
    }
}
