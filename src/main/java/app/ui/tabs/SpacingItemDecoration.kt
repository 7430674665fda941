/*
 * Gives each item of a linear RecyclerView a trailing gap of spacing pixels, on the right when the
 * list is horizontal and at the bottom when it is vertical. The last item gets no gap.
 */
package app.ui.tabs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 为item之间添加间隔，最后一个item除外
 */
class SpacingItemDecoration(val spacing: Int)
  : RecyclerView.ItemDecoration() {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 14683).isSupported) {
      return
    }
    // The cast throws unless the RecyclerView uses a LinearLayoutManager or a subclass of it.
    var layoutManager = (parent.layoutManager as LinearLayoutManager)

    parent.getChildAdapterPosition(view).also {
      // With 3 items, positions 0 and 1 get spacing and position 2 gets 0. A view being removed
      // reports NO_POSITION (-1), which is not the last position, so it gets spacing.
      if (it == layoutManager.itemCount - 1) {
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
          outRect.run {
            right = 0
          }
        } else {
          outRect.run {
            bottom = 0
          }
        }

      } else {
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
          outRect.run {
            right = spacing
          }
        } else {
          outRect.run {
            bottom = spacing
          }
        }
      }
    }
  }
}
