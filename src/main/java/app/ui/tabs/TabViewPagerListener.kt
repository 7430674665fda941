/*
 * Links FeedViewPager page events to a TabLayout by forwarding each scroll, selection and
 * scroll-state callback unchanged to a TabLayoutOnPageChangeListener built for that layout. This
 * keeps the tab indicator and selected tab in step with the pager.
 */
package app.ui.tabs

import com.google.android.material.tabs.TabLayout
import app.ui.lazyfragment.FeedViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabViewPagerListener(tabLayout: TabLayout) : FeedViewPager.OnTabPageChangeListener {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * The delegate stores the scroll state between calls, so this one instance must receive every
   * event in order.
   */
  @JvmField
  val delegate: TabLayout.TabLayoutOnPageChangeListener = TabLayout.TabLayoutOnPageChangeListener(tabLayout)

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    if (PatchProxy.proxy(
        arrayOf<Any>(position, positionOffset, positionOffsetPixels),
        this, changeQuickRedirect, false, 14606
      ).isSupported
    ) {
      return
    }
    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels)
  }

  override fun onPageSelected(position: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 14605).isSupported) {
      return
    }
    delegate.onPageSelected(position)
  }

  /**
   * State changes must be forwarded too, since the delegate uses the stored state to decide how
   * scrolling and selection move the indicator.
   */
  override fun onPageScrollStateChanged(state: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 14607).isSupported) {
      return
    }
    delegate.onPageScrollStateChanged(state)
  }
}
