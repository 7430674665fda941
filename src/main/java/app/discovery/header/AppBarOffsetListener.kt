/*
 * Fades the fragment's header view as the app bar collapses, setting its alpha from the share of
 * the scroll range that is still showing.
 */
package app.discovery.header

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 处理AppBar偏移变化时的逻辑，实现滚动透明渐变效果。
 */
class AppBarOffsetListener(
        private val fragment: BaseHeaderFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(appBarLayout, verticalOffset), this, changeQuickRedirect, false, 12426).isSupported) {
            return
        }
        appBarLayout.totalScrollRange.toFloat().let {
            // The offset runs from 0 when expanded to minus the range when collapsed; with a range
            // of 200 and an offset of -50, alpha is 150/200 = 0.75.
            fragment.mDetailHeader.alpha = (verticalOffset + it) / it
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
