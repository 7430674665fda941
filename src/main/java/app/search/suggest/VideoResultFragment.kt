package app.search.suggest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.fresco.loader.RemoteImageLoader
import app.search.intermediate.ui.BaseSearchFragment
import app.search.tab.pager.SearchListAdapter
import app.search.tab.pager.SearchMusicConfig
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The video tab of the search results: the videos found for the keyword, under the tab's filter. */
class VideoResultFragment : BaseSearchFragment<Aweme>() {
    override fun getTabName() = "video"

    override fun isAutoLoad() = true

    override fun initPresenter() {
        presenter = VideoSearchMonitor().apply { attach(VideoSearchLoader()) }
    }

    override fun initAdapter() {
        adapter = VideoRowAdapter(keyword).apply {
            mItems = (presenter.request as VideoSearchLoader).items
        }
    }

    /** The video loader takes the filter as its fifth argument. */
    override fun requestSearch(offset: Int) {
        mPresenter.startRequest(1, keyword, offset, searchSource, filterOption)
    }
}

class VideoRowAdapter(keyword: String?) : SearchListAdapter<Aweme>(SearchMusicConfig(false), keyword) {
    override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder =
        ResultRowHolder.create(viewGroup)

    override fun bindItemHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as ResultRowHolder
        val aweme = mItems[i]
        holder.title.text = aweme.desc
        holder.subtitle.text = aweme.author?.nickname ?: ""
        RemoteImageLoader.loadImage(holder.cover, aweme.video?.cover)
    }
}
