/*
 * Scroll listener that asks the search result fragment to handle the visible items each time the
 * RecyclerView stops moving, unless a redirect claims the call.
 */
package app.search.intermediate.ui

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecyclerIdleListener(@JvmField val fragment: SearchResultFragment) :
    RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(recyclerView, newState),this,changeQuickRedirect,false,20664).isSupported) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling states are ignored;
            // the result of handleVisibleItems is not used here.
            if (newState == 0) {
                SearchResultFragment.handleVisibleItems(fragment, recyclerView)
            }
        }
    }
}
