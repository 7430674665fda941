package app.search.suggest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.follow.stats.EventLogger
import app.image.fresco.loader.RemoteImageLoader
import app.search.intermediate.ui.BaseSearchFragment
import app.search.tab.pager.SearchListAdapter
import app.search.tab.pager.SearchMusicConfig
import app.util.count.CountFormatter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder
import search.model.SearchAggregate

/** The user tab of the search results: the users found for the keyword. */
class UserResultFragment : BaseSearchFragment<SearchAggregate>() {
    override fun getTabName() = "user"

    override fun isAutoLoad() = true

    override fun initPresenter() {
        presenter = UserSearchMonitorTask()
    }

    override fun initAdapter() {
        adapter = UserRowAdapter(keyword).apply {
            mItems = (presenter.request as UserSearchTask).items
        }
    }
}

/** A result row: cover or avatar, title and one line under it. */
class ResultRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cover: RemoteImageView = itemView.findViewById(R.id.search_result_cover)
    val title: TextView = itemView.findViewById(R.id.search_result_title)
    val subtitle: TextView = itemView.findViewById(R.id.search_result_subtitle)

    companion object {
        fun create(parent: ViewGroup) = ResultRowHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
        )
    }
}

class UserRowAdapter(keyword: String?) : SearchListAdapter<SearchAggregate>(SearchMusicConfig(false), keyword) {
    override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder =
        SearchUserViewHolder(ResultRowHolder.create(viewGroup).itemView) { user ->
            EventLogger.sendFollowEvent(if (user.followStatus == 0) 1 else 0, user, "search_result")
        }.apply { followBtn.visibility = View.VISIBLE }

    override fun bindItemHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as SearchUserViewHolder
        val user = mItems[i].userInfo ?: return
        holder.row.title.text = user.nickname
        holder.row.subtitle.text = CountFormatter.formatCount(user.followerCount.toLong())
        RemoteImageLoader.loadImage(holder.row.cover, user.avatarThumb)
        holder.bind(user)
    }
}
