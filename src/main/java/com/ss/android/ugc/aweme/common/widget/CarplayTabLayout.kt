package com.ss.android.ugc.aweme.common.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo

/**
 * The tab strip of the feed change page: one tab a feed, kept in step with its pager. A click on a
 * tab goes first to the intercept listener, told whether the tab was already selected (the feed
 * then refreshes); unless the listener takes it, the pager moves to that tab's page.
 */
class CarplayTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TabLayout(context, attrs, defStyleAttr) {

    interface OnInterceptClickListener {
        fun onInterceptClick(position: Int, needRefresh: Boolean): Boolean
    }

    private var tabData: List<CarplayTabInfo> = emptyList()
    private var interceptListener: OnInterceptClickListener? = null
    private var viewPager: FlippableViewPager? = null

    fun setTabData(tabs: List<CarplayTabInfo>) {
        tabData = tabs
        removeAllTabs()
        tabs.forEachIndexed { index, info ->
            val tab = newTab().setText(info.tabTitle).setTag(info.tabDef)
            addTab(tab, false)
            tab.view.setOnClickListener { onTabClick(index) }
        }
    }

    fun setTabOnClickListener(listener: OnInterceptClickListener?) {
        interceptListener = listener
    }

    fun setViewPager(pager: FlippableViewPager) {
        viewPager = pager
    }

    /** Selects the tab of the feed named tabDef, and its page; an unknown name changes nothing. */
    fun selectTab(tabDef: String) {
        val index = tabData.indexOfFirst { it.tabDef == tabDef }
        if (index < 0) return
        getTabAt(index)?.select()
        viewPager?.let { if (it.currentItem != index) it.currentItem = index }
    }

    /** Selects the tab of the pager's current page. */
    fun refreshTabs() {
        val pager = viewPager ?: return
        getTabAt(pager.currentItem)?.select()
    }

    private fun onTabClick(position: Int) {
        val needRefresh = position == selectedTabPosition
        if (interceptListener?.onInterceptClick(position, needRefresh) == true) return
        getTabAt(position)?.select()
        viewPager?.let { if (it.currentItem != position) it.currentItem = position }
    }
}
