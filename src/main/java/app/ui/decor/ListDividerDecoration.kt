package app.ui.decor

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider between the rows of a list, drawn with the given drawable.
 */
class ListDividerDecoration(context: Context, orientation: Int, dividerRes: Int) :
    DividerItemDecoration(context, orientation) {
    init {
        ContextCompat.getDrawable(context, dividerRes)?.let { setDrawable(it) }
    }
}
