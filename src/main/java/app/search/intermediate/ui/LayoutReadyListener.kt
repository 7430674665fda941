/*
 * Global-layout listener that, after each layout pass, asks the search result fragment to handle
 * the RecyclerView's visible items once the fragment's view is ready, and keeps retrying on later
 * passes until that handling succeeds.
 */
package app.search.intermediate.ui

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LayoutReadyListener(
    @JvmField val fragment: SearchResultFragment,
    @JvmField val recyclerView: RecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onGlobalLayout() {
        if (!PatchProxy.proxy(emptyArray(),this,changeQuickRedirect,false,20665).isSupported) {
            if (fragment.isViewReady()
                && SearchResultFragment.handleVisibleItems(fragment, recyclerView)
            ) {
                // Detaching here stops further callbacks, so a false result from
                // handleVisibleItems or a view that is not ready just waits for the next layout
                // pass.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
