/*
 * Responds to pager events on the home feed. On selection it records the tab type and sets the
 * slide bit in PlayModeState.modeFlags. If the selected page is a FeedFragment, it also logs the
 * home-page entry, pauses the other fragments, calls onSelected, clears pendingRefresh, resets the
 * flags and stores the index as defaultTabIndex. When the scroll state becomes 0, the flags are
 * cleared.
 */
package app.carplay.dialog

import app.feed.recommend.FeedFragment
import ui.clicks.mode.PlayModeState
import app.ui.lazyfragment.FeedViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class HomeTabPageListener(private val homeFragment: CarPlayFeedChangeFragment) : FeedViewPager.OnPageChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageScrolled(i: Int, f: Float, i2: Int) {
    }

    override fun onScrollStateChanged(i: Int) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, Companion.changeQuickRedirect, false, 12603)
        if (proxy.isSupported) {
            return
        }
        if (i == 0) {
            PlayModeState.modeFlags = 0
        }
    }

    override fun onPageSelected(i: Int) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, Companion.changeQuickRedirect, false, 12604)
        if (proxy.isSupported) {
            return
        }
        HomeTabState.setSelectedTabType(this.homeFragment.getTabDef2(i))
        // bit 4 marks the tab as entered by sliding
        PlayModeState.modeFlags = PlayModeState.modeFlags or 4
        if (this.homeFragment.getFragments().get(i) is FeedFragment) {
            PlayModeState.logEnterHomePage(this.homeFragment.getTabDef2(i), this.homeFragment.getInitialPrePage())
            this.homeFragment.pauseOtherFragments(i)
            (this.homeFragment.getFragments().get(i) as FeedFragment).onSelected()
            this.homeFragment.pendingRefresh = false
            // For feed pages the slide bit set above is cleared here. For any other page it stays
            // set until onScrollStateChanged receives 0.
            PlayModeState.modeFlags = 0
            this.homeFragment.defaultTabIndex = i
        }
    }
}
