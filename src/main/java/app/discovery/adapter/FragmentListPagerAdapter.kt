package app.discovery.adapter

import android.util.SparseIntArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import app.discovery.channel.BaseChannelFragment
import app.pager.FragmentTabAdapter

/**
 * 封装适合Fragment的Adapter
 *
 * @param fragments 初始Fragment集合
 */
abstract class FragmentListPagerAdapter(fm: FragmentManager, fragments: List<BaseChannelFragment>) :
    FragmentTabAdapter(fm) {
    private val fragmentManager2 = fm
    private var fragments = fragments
    /**
     * Both maps key the fragment at position i, by its hashCode, to i. The init block fills them
     * identically from the starting fragments.
     */
    private val itemIds = SparseIntArray()
    private val knownIds = SparseIntArray()

    init {
        recordIds(itemIds)
        recordIds(knownIds)
    }

    /** Replaces the fragments; the pager then asks again which pages changed. */
    fun setData(fragments: List<BaseChannelFragment>) {
        this.fragments = fragments
        recordIds(itemIds)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Objects without a recorded id, or whose recorded ids disagree, are reported as removed.
     */
    override fun getItemPosition(obj: Any): Int {
        // The lookup is keyed by the object's hashCode. A fragment counts as unchanged only when
        // that hash matches a recorded id and both maps give the same position.
        val hash = obj.hashCode()
        val startIds = knownIds.get(hash, -1)
        val currentId = itemIds.get(hash, -1)
        if (startIds == -1 || currentId != startIds) {
            return PagerAdapter.POSITION_NONE
        }
        return PagerAdapter.POSITION_UNCHANGED
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // Maps each fragment's hashCode to its position.
    private fun recordIds(array: SparseIntArray) {
        // The map is cleared first, so ids of fragments no longer present do not remain.
        array.clear()
        val size = fragments.size
        for (i in 0 until size) {
            array.put(fragments[i].hashCode(), i)
        }
    }
}
