package app.search.wrapper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows header views, in the order they were added, above the items of the adapter it wraps.
 */
class WrapperAdapter<T : RecyclerView.ViewHolder>(private val innerAdapter: RecyclerView.Adapter<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headers = ArrayList<View>()

    init {
        innerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart + headers.size, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart + headers.size, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart + headers.size, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun addHeaderView(view: View?) {
        if (view != null) {
            headers.add(view)
            notifyDataSetChanged()
        }
    }

    val headerCount: Int
        get() = headers.size

    override fun getItemViewType(position: Int): Int =
        if (position < headers.size) HEADER_TYPE + position
        else innerAdapter.getItemViewType(position - headers.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val index = viewType - HEADER_TYPE
        if (index in headers.indices) {
            val header = headers[index]
            (header.parent as? ViewGroup)?.removeView(header)
            return object : RecyclerView.ViewHolder(header) {}
        }
        return innerAdapter.onCreateViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= headers.size) {
            innerAdapter.onBindViewHolder(holder as T, position - headers.size)
        }
    }

    override fun getItemCount(): Int = headers.size + innerAdapter.itemCount

    companion object {
        private const val HEADER_TYPE = 100000
    }
}
