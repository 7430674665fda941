/*
 * Hides the soft keyboard on every scroll state change of the list, including when scrolling
 * stops.
 */
package app.search.intermediate.ui

import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

class HideKeyboardOnScrollListener: RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        KeyboardUtils.hideKeyboard(recyclerView)
    }
}
