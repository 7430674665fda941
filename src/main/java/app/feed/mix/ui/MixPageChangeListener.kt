/*
 * Keeps the mix bar's list in step with the pager. When a page is selected, it clears the playing
 * mark on the bar item at the stored mixOffset, scrolls the bar to the new position unless
 * loadingMore is set, and marks the new item as playing, recording it in mixOffset. For example,
 * moving from page 1 to page 3 clears item 1, scrolls to 3, marks 3 and sets mixOffset to 3. Both
 * holder lookups are posted to the bar's RecyclerView, so they run after the pending scroll.
 */
package app.feed.mix.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.mix.bar.MixBarAdapter.MixBarViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MixPageChangeListener(val panel: MixBarPanel) :
    ViewPager2.OnPageChangeCallback() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }
    override fun onPageScrollStateChanged(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(state),this,changeQuickRedirect,false,17924).isSupported){
            return
        }
        // Any scroll state change clears the panel's loadingMore flag, so the next selection
        // scrolls the bar again.
        panel.loadingMore = false
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position),this,changeQuickRedirect,false,17925).isSupported){
            return
        }
        // A mixOffset of -1 skips the clearing step.
        if (panel.mixOffset != -1) {
            MixBarPanel.getBarRecyclerView(panel).post(Runnable {
                if (PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,17922).isSupported){
                    return@Runnable
                }
                // The lookup is by layout position; an item that is not laid out gives null and is
                // skipped.
                val viewHolder: RecyclerView.ViewHolder? =
                    MixBarPanel.getBarRecyclerView(panel).findViewHolderForLayoutPosition(
                        panel.mixOffset
                    )
                if (viewHolder != null) {
                    val baseCardViewHolder: MixBarViewHolder? =
                        if (viewHolder is MixBarViewHolder) viewHolder as MixBarViewHolder else null
                    if (baseCardViewHolder != null) {
                        baseCardViewHolder.hidePlaying()
                    }
                }
            })
        }
        // While loadingMore is set, the bar stays where it is instead of jumping to the selected
        // position.
        if (!panel.loadingMore) {
            MixBarPanel.getBarRecyclerView(panel).scrollToPosition(position)
        }
        MixBarPanel.getBarRecyclerView(panel).post {
            if (PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,17923).isSupported){
                return@post
            }
            val viewHolder: RecyclerView.ViewHolder? =
                MixBarPanel.getBarRecyclerView(panel).findViewHolderForAdapterPosition(
                    position
                )
            if (viewHolder != null) {
                val baseCardViewHolder: MixBarViewHolder? =
                    if (viewHolder is MixBarViewHolder) viewHolder as MixBarViewHolder? else null
                if (baseCardViewHolder != null) {
                    baseCardViewHolder.showPlaying()
                }
                // mixOffset moves only when a holder was found. If the new item was not laid out,
                // the old offset stays and the next selection clears that item again.
                panel.mixOffset = position
            }
        }
    }
}
