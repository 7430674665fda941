package app.launch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.listener2.LoadMoreCallback

/**
 * Asks a list's load-more source for the next page when the list is scrolled to its last item
 * and the source has more.
 */
object RecyclerViewBinder {
    @JvmStatic
    fun bind(recyclerView: RecyclerView, callback: LoadMoreCallback) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if ((dx > 0 || dy > 0) && isAtLastItem(recyclerView) && callback.hasMore()) {
                    callback.loadMore()
                }
            }
        })
    }

    @JvmStatic
    fun isAtLastItem(recyclerView: RecyclerView): Boolean {
        val count = recyclerView.adapter?.itemCount ?: return false
        val last = when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        return count > 0 && last >= count - 1
    }
}

fun RecyclerView.bindLoadMore(callback: LoadMoreCallback) = RecyclerViewBinder.bind(this, callback)
