package app.search.tab.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hotspot.filter.viewmodel.HotSpotFilterViewModel
import app.image.fresco.loader.RemoteImageLoader
import app.search.suggest.SearchLoader
import app.util.count.CountFormatter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Music
import search.model.MusicItem

/**
 * The music rows of a search: it shows the loader's items (the list is shared, so each page the
 * loader takes in shows on the next notify) and tells a row where its music sits.
 */
class SearchMusicAdapter(
    private val viewModel: HotSpotFilterViewModel?,
    searchConfig: SearchMusicConfig,
    loader: SearchLoader<MusicItem, *>
) : SearchListAdapter<MusicItem>(searchConfig, ""), MusicIndexFinder {

    init {
        mItems = loader.items
    }

    override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_search_music, viewGroup, false)
        return SearchMusicViewHolder(view, keyword ?: "", null, this).also {
            it.searchConfig = searchConfig
        }
    }

    override fun bindItemHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as SearchMusicViewHolder
        val music = mItems[i].music
        holder.music = music
        holder.keyword = keyword ?: ""
        holder.tvMusicTitle.text = music.musicName
        holder.tvMusicAuthorName.text = music.authorName
        holder.tvUsedCount.text = holder.itemView.context.getString(
            R.string.aweme_use_count, CountFormatter.formatCount(music.userCount.toLong())
        )
        RemoteImageLoader.loadImage(holder.ivAvatar, music.coverThumb)
        // The filter selection of type 1 marks the music that is playing.
        holder.ivPlayStatus.isSelected = viewModel?.isTypeOneFor(music.id) == true
    }

    override fun indexOf(music: Music): Int = mItems.indexOfFirst { it.music?.mid == music.mid }
}
