/*
 * Fills a strip of cover cards, one per episode of a single compilation, tied to a ViewPager2. The
 * card at the pager's current item shows a playing marker, and tapping a card moves the pager to
 * that card's position. Each holder keeps the position it was last bound to. Attach, detach and
 * recycle use that position to set or clear the marker. Teen mode switches every card between
 * showing its duration and showing its like count. Loading more is turned off.
 */
package app.mix.bar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.feed.track.holder.BaseAwemeAdapter
import app.image.fresco.loader.RemoteImageLoader
import app.mix.compilation.CompilationReporter
import app.mix.compilation.CompilationUtils
import app.teen.mode.TeenModePrefs
import app.util.count.CountFormatter
import app.view.anim.DensityUtils
import app.util2.CollectionUtils

class MixBarAdapter(private val viewPager: ViewPager2, private val mixId: String, private val eventType: String, private val page: String) : BaseAwemeAdapter<Aweme>() {

    /**
     * The pager's current item may have changed since binding, so the marker is checked again
     * here. A cover-show event is sent on every attach, so one card can report more than once as
     * it scrolls in and out.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? MixBarViewHolder)?.let {
            if (it.boundPosition == viewPager.currentItem) {
                it.showPlaying()
            }
            CompilationReporter.sendCompilationEvent(mixId, eventType, "video_cover_show", page = page)
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? MixBarViewHolder)?.hidePlaying()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? MixBarViewHolder)?.let {
            it.hidePlaying()
            // -1 matches no pager position, so a reused holder stays unmarked on attach until it
            // is bound again.
            it.boundPosition = -1
        }
        super.onViewRecycled(holder)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    /**
     * Ids come from the hash of aid; positions past the end of the list get -1.
     */
    override fun getItemId(position: Int): Long {
        return if (position >= mItems.size) -1
        else mItems[position].aid.hashCode().toLong()
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as MixBarViewHolder
        viewHolder.boundPosition = position
        if (position == viewPager.currentItem) { // 当前项显示正在播放标识
            viewHolder.showPlaying()
        } else {
            viewHolder.hidePlaying()
        }

        // This guards against an empty list or a position past its end. In that case the marker
        // and boundPosition above are still set, but the texts and cover keep their old values.
        if (!CollectionUtils.isEmpty(mItems) && position < mItems.size) {
            if (TeenModePrefs.isTeenModeOn()) {
                // 青少年模式展示时长
                viewHolder.diggIcon.visibility = View.GONE
                viewHolder.diggCount.visibility = View.GONE
                viewHolder.videoLength.visibility = View.VISIBLE
                // A null video leaves the duration text empty.
                viewHolder.videoLength.text = mItems[position].video?.let { DensityUtils.formatDuration(it.videoLength) } ?: ""
            } else {
                // 普通模式不展示时长，展示点赞数
                viewHolder.videoLength.visibility = View.GONE
                viewHolder.diggIcon.visibility = View.VISIBLE
                viewHolder.diggCount.visibility = View.VISIBLE
                // Missing statistics count as zero likes.
                viewHolder.diggCount.text = CountFormatter.formatCount(mItems[position].statistics?.diggCount ?: 0L)
            }
            RemoteImageLoader.loadImage(viewHolder.cover, mItems[position].video?.cover)
            // If getCurrentEpisode returns 2 and desc is "Hi", the text reads 第2集｜Hi. A null desc
            // leaves only the episode prefix.
            viewHolder.descText.text = StringBuilder("第").append(CompilationUtils.getCurrentEpisode(mItems[position])).append("集｜").append(mItems[position].desc ?: "").toString()
            // The listener captures the position at bind time and is replaced on each rebind.
            viewHolder.itemContainer.setOnClickListener {
                viewPager.setCurrentItem(position, true)
                CompilationReporter.sendCompilationEvent(mixId, eventType, "video_cover_click", page = page)
            }
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mix_bar, parent, false)
        return MixBarViewHolder(view)
    }


    class MixBarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemContainer: View = itemView.findViewById(R.id.mix_bar_item_container)
        val cover: AnimatedImageView = itemView.findViewById(R.id.mix_bar_item_cover)
        val diggIcon: ImageView = itemView.findViewById(R.id.mix_bar_item_digg_icon)
        val diggCount: TextView = itemView.findViewById(R.id.mix_bar_item_digg_count)
        val descText: TextView = itemView.findViewById(R.id.mix_bar_video_desc)
        val playingView: View = itemView.findViewById(R.id.mix_bar_item_playing)
        val videoLength: TextView = itemView.findViewById(R.id.mix_bar_item_video_length)
        var boundPosition = -1

        fun showPlaying() {
            playingView.visibility = View.VISIBLE
        }

        fun hidePlaying() {
            playingView.visibility = View.GONE
        }
    }


}
