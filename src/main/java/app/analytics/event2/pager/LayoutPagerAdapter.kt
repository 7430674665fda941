package app.analytics.event2.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages that are plain layouts, one a layout id, inflated into the pager when it asks for them.
 */
class LayoutPagerAdapter(private val context: Context, private val layoutIds: IntArray) : PagerAdapter() {

    override fun getCount(): Int = layoutIds.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        LayoutInflater.from(context).inflate(layoutIds[position], container, false).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
