/*
 * Feeds a RecyclerView with album cards from a mixed item list. Each GeneralCard that carries
 * album info is bound into a DiscoveryItemViewHolder with its cover, hotspot mark, title, episode
 * and play-count line, and a click listener for that album. Attached BaseDiscoveryViewHolders are
 * recorded until they detach. When the page turns visible, each recorded holder that is still
 * attached is asked to load its content. setItems replaces the list and notifies either an end
 * insertion or a full refresh.
 */
package app.discovery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discovery.viewholder.AlbumCardClickListener
import app.discovery.viewholder.BaseDiscoveryViewHolder
import app.discovery.viewholder.DiscoveryItemViewHolder
import feed.discovery.learning.callback.Checkable
import feed.discovery.learning.callback.LoadListener
import app.feed.track.holder.BaseCardAdapter
import app.image.fresco.loader.RemoteImageLoader
import app.util.count.CountFormatter
import app.view.anim.ColorUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard

class TeenAlbumAdapter(
    private val fragmentContext: Checkable, private val pageName: String?
) : BaseCardAdapter() {
    private val items = mutableListOf<Any>()
    /**
     * Each holder is listed at most once, from attach to detach.
     */
    private val boundHolders = arrayListOf<BaseDiscoveryViewHolder>()
    private var visible = false

    init {
        setFooterText(R.string.cur_no_more)
        footerTextColor = ColorUtils.getColor(R.color.cur_no_more_hint)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Non-card entries get view type -1; onCreateViewHolder ignores the type, so every position
     * gets the same holder class.
     */
    override fun getItemViewType(position: Int): Int {
        val card = items[position] as? GeneralCard
        return card?.cardType ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DiscoveryItemViewHolder) return
        // Entries that are not cards, and cards without album data or album info, are skipped, so a
        // recycled holder keeps its previous content.
        val albumCard = (items[position] as? GeneralCard)?.albumCard ?: return
        val albumInfo = albumCard.albumInfo ?: return
        holder.mixId = albumInfo.albumId
        RemoteImageLoader.loadImageResized(
            holder.coverView,
            albumInfo.coverUrlModel,
            holder.coverView.width,
            holder.coverView.height
        )
        val icon = albumInfo.icon
        // The hotspot mark shows only for iconType 1; otherwise it is hidden explicitly, because a
        // recycled holder may still be showing it.
        if (icon != null) {
            holder.hotspotView.visibility = if (icon.iconType == 1) View.VISIBLE else View.GONE
        } else {
            holder.hotspotView.visibility = View.GONE
        }
        holder.descView.text = albumInfo.title ?: ""
        val status = albumInfo.status
        // With a status but no play count, the line uses 1, and a missing episode total prints as
        // 1; without any status, the stat line is not set at all.
        val playTimes = status?.playTimes ?: 1L
        status?.apply {
            holder.statView.text = holder.rootView.context.resources.getString(
                R.string.discovery_item_stat, totalEpisode?.toString() ?: "1",
                CountFormatter.formatCount(playTimes)
            )
        }
        holder.rootView.setOnClickListener(
            AlbumCardClickListener(holder, albumInfo)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DiscoveryItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_teen_discovery, null, false),
            fragmentContext, pageName
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!boundHolders.contains(holder) && holder is BaseDiscoveryViewHolder) {
            boundHolders.add(holder)
        }
        if (holder is LoadListener) {
            holder.onStop()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (boundHolders.contains(holder) && holder is BaseDiscoveryViewHolder) {
            boundHolders.remove(holder)
        }
        if (holder is LoadListener) {
            holder.onStart()
        }
    }

    /**
     * Takes the whole card list; delta is how many cards the last page added at its end, 0 after
     * a refresh.
     */
    fun setItems(list: List<Any>, delta: Int) {
        items.clear()
        items.addAll(list)
        // Example: 25 items with delta 5 inserts positions 20 to 24; a delta of 0, or a delta not
        // smaller than the list size, refreshes everything.
        if (delta > 0 && items.size > delta) {
            notifyItemRangeInserted(items.size - delta, delta)
        } else {
            notifyDataSetChanged()
        }
    }

    fun setVisible(visible: Boolean) {
        // Only a change of value acts, and only a change to visible loads anything.
        if (this.visible == visible) return
        this.visible = visible
        boundHolders.forEach {
            // Skips just this holder; the loop goes on.
            if (!it.isAttached) return@forEach
            if (visible) {
                it.loadContent()
            }
        }
    }
}
