package fans.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.track.holder.BaseAwemeAdapter
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The video grid of a profile tab: one cell per video, which opens it, and a load-more footer
 * whose "no more" text the tab may set.
 */
class ProfileAwemeAdapter(private val fragment: ProfileListFragment) : BaseAwemeAdapter<Aweme>() {
    private var loadMoreEmptyText: String? = null

    fun setLoadMoreEmptyText(text: String?) {
        loadMoreEmptyText = text
    }

    fun setLoadMoreEmptyTextRes(resId: Int) {
        loadMoreEmptyText = null
        setNoMoreTextRes(resId)
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(parent.context)
        cell.gravity = Gravity.BOTTOM
        cell.setBackgroundColor(CELL_COLOR)
        cell.setTextColor(-1)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.displayMetrics.density.times(160).toInt())
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aweme = mItems[position]
        val cell = holder.itemView as TextView
        cell.text = aweme.desc
        cell.setOnClickListener { fragment.openAwemeDetail(aweme, "click_cover") }
    }

    override fun bindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        super.bindFooterViewHolder(holder)
        if (loadMoreState == STATE_EMPTY && loadMoreEmptyText != null) {
            ((holder.itemView as LoadingStatusView).builder.emptyView as TextView).text = loadMoreEmptyText
        }
    }

    companion object {
        private const val CELL_COLOR = -0xe9e7dd
    }
}
