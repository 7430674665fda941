package app.search.tab.pager

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ComponentResolver

/**
 * Base of the search result rows: the row's view, the activity it is shown in, and how its list
 * is shown (set by the adapter that binds it).
 */
abstract class ApiConfig(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var searchConfig = SearchMusicConfig(false)

    open fun getItemView(): View = itemView

    /** Rows are only shown inside an activity, so this throws for a view outside one. */
    fun getActivity(): Activity = ComponentResolver.getActivity(itemView.context)!!
}
