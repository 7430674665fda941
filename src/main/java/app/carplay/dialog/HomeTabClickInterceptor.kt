/*
 * Handles clicks on the carplay home tab bar. It records the clicked tab's type in HomeTabState
 * and sets the click bit in PlayModeState.modeFlags. When z is true, it also refreshes the
 * adapter's current fragment as a FeedFragment. It returns false unless the patch redirect
 * supplies a result.
 */
package app.carplay.dialog

import androidx.fragment.app.Fragment
import app.feed.recommend.FeedFragment
import ui.clicks.mode.PlayModeState
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout

class HomeTabClickInterceptor(private val homeFragment: CarPlayFeedChangeFragment) : CarplayTabLayout.OnInterceptClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onInterceptClick(i: Int, z: Boolean): Boolean {
        // If the patch redirect reports support, its Boolean result replaces the whole method.
        // Before the call, z is passed to it as a Byte of 1 or 0.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i), java.lang.Byte.valueOf(if (z) 1.toByte() else 0.toByte())), this, Companion.changeQuickRedirect, false, 12602)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        HomeTabState.setSelectedTabType(this.homeFragment.getTabDef2(i))
        Logger.d("xkt", "CarplayTabLayout onInterceptClick position: $i needRefresh: $z")
        // bit 2 marks the tab as entered by click
        PlayModeState.modeFlags = PlayModeState.modeFlags or 2
        if (z) {
            val fragment: Fragment? = this.homeFragment.adapter.getCurrentFragment()
            if (fragment != null) {
                (fragment as FeedFragment).refresh()
            }
        }
        return false
    }
}
