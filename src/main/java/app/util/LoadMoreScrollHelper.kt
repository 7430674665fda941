package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.listener2.LoadMoreCallback

object LoadMoreScrollHelper {
    /**
     * Asks the callback for the next page when a scroll towards the end shows the last two rows
     * and the callback has more.
     */
    @JvmStatic
    fun attach(recyclerView: RecyclerView, callback: LoadMoreCallback) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
                if (dy > 0 && callback.hasMore() && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
                    callback.loadMore()
                }
            }
        })
    }
}
