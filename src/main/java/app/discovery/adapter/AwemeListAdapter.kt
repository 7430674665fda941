/*
 * Feeds a RecyclerView with Aweme video cards, each bound into a MixCardViewHolder with its cover,
 * description, author avatar and name, and like count. Attaching a holder whose mix entry is
 * visible reports a mix show and records that holder until it detaches. This lets setVisible(true)
 * report again for every recorded card still on screen. updateAwemes replaces the whole list and
 * chooses between an end insertion and a full refresh.
 */
package app.discovery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discovery.viewholder.MixCardClickListener
import app.discovery.viewholder.MixCardViewHolder
import app.feed.listener.AwemeItemListener
import app.feed.track.holder.BaseCardAdapter
import app.image.fresco.loader.RemoteImageLoader
import app.util.count.CountFormatter
import app.view.anim.ColorUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeListAdapter(
    private val pageContext: AwemeItemListener?, private val pageName: String?
) : BaseCardAdapter() {
    private val awemes = mutableListOf<Aweme>()
    /**
     * Holds the holders attached while their mix entry was visible; the contains checks keep each
     * one listed at most once.
     */
    private val boundHolders = arrayListOf<MixCardViewHolder>()
    /**
     * Starts false, so the first setVisible(true) reports every recorded holder.
     */
    private var visible = false

    init {
        setFooterText(R.string.cur_no_more)
        footerTextColor = ColorUtils.getColor(R.color.cur_no_more_hint)
    }

    override fun getItemCount(): Int {
        return awemes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MixCardViewHolder) return
        val aweme = awemes[position]
        holder.aweme = aweme
        RemoteImageLoader.loadImageResized(
            holder.coverImage, aweme.video?.cover, holder.coverImage.width, holder.coverImage.height
        )
        holder.mixTagView.visibility = if (holder.isMixEntryVisible()) View.VISIBLE else View.GONE
        holder.descView.text = aweme.desc ?: ""
        RemoteImageLoader.loadImage(holder.authorAvatar, aweme.author?.avatarThumb)
        holder.authorNameView.text = aweme.author?.nickname ?: ""
        // Missing statistics count as zero likes before formatting.
        holder.diggCountView.text = CountFormatter.formatCount(aweme.statistics?.diggCount ?: 0L)
        holder.rootView.setOnClickListener(MixCardClickListener(holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MixCardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_discovery, parent, false),
            pageContext,
            pageName
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is MixCardViewHolder) return
        if (holder.isMixEntryVisible()) {
            holder.reportMixShow()
            if (!boundHolders.contains(holder)) {
                boundHolders.add(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder as? MixCardViewHolder ?: return
        if (boundHolders.contains(holder)) {
            boundHolders.remove(holder)
        }
    }

    fun setVisible(visible: Boolean) {
        // Repeated calls with the same value do nothing, so shows are reported again only on a
        // change from hidden to visible.
        if (this.visible == visible) return
        this.visible = visible
        if (visible) {
            boundHolders.forEach {
                it.reportMixShow()
            }
        }
    }

    fun updateAwemes(list: List<Aweme>, delta: Int) {
        awemes.clear()
        awemes.addAll(list)
        // New items must follow the old ones: with 30 items and delta 10, positions 20 to 29 are
        // inserted; with 10 items and delta 10, or with delta 0, the whole list is refreshed.
        if (delta > 0 && awemes.size > delta) {
            notifyItemRangeInserted(awemes.size - delta, delta)
        } else {
            notifyDataSetChanged()
        }
    }
}
