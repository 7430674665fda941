/*
 * Supplies a detail list with one cover cell per Aweme. onCreateBasicViewHolder inflates the item
 * layout and wraps it in a DetailAwemeViewHolder that carries the event label and listener.
 * onBindBasicViewHolder then passes that holder the item at the bound position. Each method first
 * lets PatchProxy handle the call and returns early when a patch supports it.
 */
package carplay.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.listener.AwemeItemListener
import app.feed.track.holder.BaseAwemeAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

class DetailAwemeAdapter(val mEventLabel: String) :
    BaseAwemeAdapter<Aweme>() {
    /**
     * Read only when a holder is created, so it must be set before cells are inflated; holders
     * made earlier keep the reference they were given.
     */
    var listener: AwemeItemListener? = null
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    //[region] implements ======================================================
    //  interfaces and abstract-functions

    override fun onCreateBasicViewHolder(p0: ViewGroup?, p1: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(p0, p1),
            this,
            changeQuickRedirect,
            false,
            12500
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // attachToRoot is false because the RecyclerView adds the item view itself; a null parent
        // makes the !! throw.
        val view =
            LayoutInflater.from(p0!!.context).inflate(R.layout.carplay_item_detail_aweme, p0, false)
        return DetailAwemeViewHolder(view, mEventLabel, listener)
    }

    override fun onBindBasicViewHolder(p0: RecyclerView.ViewHolder?, p1: Int) {
        if (PatchProxy.proxy(
                arrayOf(p0, p1),
                this,
                changeQuickRedirect,
                false,
                12499
            ).isSupported
        ) {
            return
        }
        if (p0 is DetailAwemeViewHolder) {
            p0.refreshData(mItems[p1], p1)
        }
    }

    //[endregion] implements
}
