package fans.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The profile tab pages: one fragment a tab, with the tab's type (0 works, 1 likes, ...) at the
 * same index of types; both lists are the owner's and may grow.
 */
class ProfilePagerAdapter<T : Fragment>(fm: FragmentManager, private val fragments: List<T>, private val types: List<Int>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Stable per tab type, so a tab keeps its fragment when tabs are added before it. */
    override fun getItemId(position: Int): Long = types[position].toLong()

    fun notifyDataChanged() = notifyDataSetChanged()
}
