/*
 * Builds a car-play feed screen as a pager of feed pages, one for each configured tab type, or a
 * single teen tab when teen mode is on. onCreateView creates the pages, builds the adapter, and
 * binds the tab strip to the view pager. Visibility set on this fragment is passed only to the
 * adapter's current primary page. Click or voice events can switch tabs by type. Login listeners
 * are added during create and resume and are removed in afterDestroy.
 */
package app.carplay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feed.ad.panel.AdFeedFragmentPanel
import app.feed.recommend.FeedFragment
import app.feed.recommend.FollowFeedFragment
import app.feed.recommend.RecommendFeedFragment
import app.feed.recommend.TeenFeedFragment
import app.flavor.ServiceLocator
import app.guide.LoginHelper
import app.carplay.config.CarPlayFeedChange
import app.carplay.feed.ui.CarPlayBaseFragment
import app.settings.SettingsCenter
import app.teen.feed.panel.TeenFeedFragment as TeenModeFeedFragment
import app.teen.mode.TeenModePrefs
import app.ui.tabs.TabViewPagerListener
import app.ui.lazyfragment.LazyFragmentPagerAdapter
import app.video.control.ClickData
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout
import com.ss.android.ugc.aweme.common.widget.FlippableViewPager
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.clicks.mode.PlayModeState

class CarPlayFeedChangeFragment : CarPlayBaseFragment(), UserManager.UserLoginListener {
    var pendingRefresh = false
    private val logTag = "CarPlayFeedChangeFragment"
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()
    /**
     * Entries are matched to pages in fragments by index; onCreateView adds a page only for
     * entries whose tabDef is recommend, teen, follow or nearby.
     */
    private var tabInfos = arrayListOf<CarplayTabInfo>()
    lateinit var mainView: View
    /**
     * Stays 1 unless onCreateView finds an entry marked isDefault.
     */
    var defaultTabIndex = 1
    lateinit var tabStrip: CarplayTabLayout
    lateinit var viewPager: FlippableViewPager
    lateinit var adapter: FeedPagerAdapter

    override fun prepareState() {}

    fun getFeedType(): Int {
        return 1
    }

    /**
     * Undoes both registrations: LoginHelper.register from afterResume and the login-success
     * listener added in onCreateView.
     */
    override fun afterDestroy() {
        super.afterDestroy()
        LoginHelper.unregister(this)
        Logger.i("LoginHelper", "removeOnUserLoginSuccessListener")
        UserManager.inst().removeOnUserLoginSuccessListener(this)
        prepareState()
    }

    override fun onUserLogin(user: User) {
        Logger.i("LoginHelper", "loginUserSuccess")
        viewPager.setDisabledPageByDrag(-1)
    }

    /**
     * Delivered on the main thread and ignored while this fragment is not user-visible. For
     * example, "go_to_follow" while recommend is showing sets bit value 1 in
     * PlayModeState.modeFlags and then selects the follow tab. If that page is already visible,
     * nothing changes. Unknown targets are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(clickData: ClickData) {
        val target = clickData.target
        Logger.d(logTag, "VoiceControlEvent type: $target")
        if (!this.userVisibleHint) {
            Logger.d(logTag, "CarPlayFeedChangeFragment is invisible")
            return
        }
        when (target) {
            "go_to_follow" -> if (!isTabVisible("follow")) {
                PlayModeState.modeFlags = 1 or PlayModeState.modeFlags
                tabStrip.selectTab("follow")
            }
            "go_to_recommend" -> if (!isTabVisible("recommend")) {
                PlayModeState.modeFlags = 1 or PlayModeState.modeFlags
                tabStrip.selectTab("recommend")
            }
            "go_to_nearby" -> if (!isTabVisible("nearby")) {
                PlayModeState.modeFlags = 1 or PlayModeState.modeFlags
                tabStrip.selectTab("nearby")
            }
        }
    }

    /**
     * Indices past the end give false, but i must not be negative.
     */
    fun isTabAt(i: Int, type: String?): Boolean {
        if (i >= tabInfos.size) return false
        return tabInfos[i].tabDef == type
    }

    /**
     * Uses the first entry of that type, finds its page by the entry's index, and reports that
     * page's userVisibleHint. Returns false when no tab of that type exists.
     */
    fun isTabVisible(type: String?): Boolean {
        for (tabInfo in tabInfos) {
            if (tabInfo.tabDef == type) {
                val f = fragments[tabInfos.indexOf(tabInfo)]
                Logger.d(logTag, "type: $type visibleHint: ${f.userVisibleHint}")
                return f.userVisibleHint
            }
        }
        return false
    }

    fun getFragments(): List<Fragment> = fragments

    /** The event type of the feed page that showed before the one being entered. */
    fun getInitialPrePage(): String = (fragments.getOrNull(defaultTabIndex) as? FeedFragment)?.eventType ?: ""

    /** Every page but the one at position stops showing. */
    fun pauseOtherFragments(position: Int) {
        // Only clears hints; the page at position keeps whatever hint it already had.
        fragments.forEachIndexed { index, fragment -> if (index != position) fragment.userVisibleHint = false }
    }

    /**
     * Returns "" for an index past the end. afterResume would then report "" to HomeTabState.
     */
    fun getTabDef2(i: Int): String {
        if (i >= tabInfos.size) return ""
        return tabInfos[i].tabDef
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The layout comes from the CarPlayFeedChange service by resource name; layoutInflater and
        // viewGroup are not used.
        val obtainView = ServiceLocator.getService(CarPlayFeedChange::class.java).obtainView(context,
            AwemeApplication.getInstance().getCustomResource("fragment_car_play_feed_change")
        )
        mainView = obtainView
        // In teen mode the configured tabs are replaced by one default "teen" tab, so
        // defaultTabIndex becomes 0.
        tabInfos = if (!TeenModePrefs.isTeenModeOn()) SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).tabDataList else arrayListOf(CarplayTabInfo("teen", AwemeApplication.getApplication().getString(R.string.teen), true))
        // Cleared so that a recreated view does not add a second set of pages.
        fragments.clear()
        for (carplayTabInfo in tabInfos) {
            when (carplayTabInfo.tabDef) {
                "recommend" -> {
                    val recommendFeedFragment = RecommendFeedFragment()
                    val bundle2 = Bundle()
                    // Recommend and nearby are both RecommendFeedFragment. Only the feed type,
                    // event type and, for nearby, the surface-view flag tell them apart.
                    bundle2.putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 0)
                    bundle2.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_hot")
                    recommendFeedFragment.setArguments(bundle2)
                    Logger.i("player_mob", RecommendFeedFragment::class.java.simpleName + " code boot, register observer")
                    (recommendFeedFragment.panel as AdFeedFragmentPanel).onPlayerReady()
                    fragments.add(recommendFeedFragment)
                }
                "teen" -> {
                    // Outside teen mode, a "teen" entry can come only from the settings list and
                    // gets the plain TeenFeedFragment, whose panel is not readied here.
                    fragments.add(if (TeenModePrefs.isTeenModeOn()) {
                        val teenFragment = TeenModeFeedFragment()
                        teenFragment.panel.onPlayerReady()
                        Logger.d("FeedTeenFragment", "mob on registered")
                        teenFragment
                    } else TeenFeedFragment())
                }
                "follow" -> {
                    fragments.add(FollowFeedFragment())
                }
                "nearby" -> {
                    val recommendFeedFragment = RecommendFeedFragment()
                    val bundle2 = Bundle()
                    bundle2.putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 7)
                    bundle2.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_nearby")
                    bundle2.putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", true)
                    recommendFeedFragment.setArguments(bundle2)
                    fragments.add(recommendFeedFragment)
                }
            }
        }
        // Footers are enabled only for pages that are list feeds.
        for (fragment in fragments) {
            if (fragment is BaseFeedListFragment<*, *>) {
                fragment.panel.enableFooter = true
            }
        }
        // Every page starts hidden; one becomes visible later, when this fragment's hint is
        // forwarded to the current page.
        for (fragment2 in fragments) {
            fragment2.userVisibleHint = false
        }
        // If several entries are marked default, the last one wins. For example, [follow,
        // recommend(default), nearby] gives 1.
        for (carplayTabInfo2 in tabInfos) {
            if (carplayTabInfo2.isDefault) {
                defaultTabIndex = tabInfos.indexOf(carplayTabInfo2)
            }
        }
        Logger.i(logTag, "addOnUserLoginSuccessListener")
        UserManager.inst().addOnUserLoginSuccessListener(this)
        // The adapter gets the activity's fragment manager, which is null if the fragment is not
        // attached.
        val childFragmentManager: FragmentManager? = activity?.supportFragmentManager
        adapter = FeedPagerAdapter(childFragmentManager, fragments, titles)
        var carplayTabLayout = obtainView.requireViewById<CarplayTabLayout>(R.id.car_play_change_tab_strip)
        carplayTabLayout.setTabData(tabInfos)
        carplayTabLayout.setTabOnClickListener(HomeTabClickInterceptor(this))
        if (TeenModePrefs.isTeenModeOn()) {
            // Hidden in teen mode because there is only the single teen tab to show.
            carplayTabLayout.visibility = View.GONE
        }
        tabStrip = carplayTabLayout
        var flippableViewPager: FlippableViewPager = obtainView.requireViewById<FlippableViewPager>(R.id.car_play_change_viewpager)
        flippableViewPager.adapter = adapter
        flippableViewPager.addOnPageChangeListener(HomeTabPageListener(this))
        viewPager = flippableViewPager
        // The feed opens on the default tab.
        flippableViewPager.currentItem = defaultTabIndex
        tabStrip.setViewPager(flippableViewPager)
        viewPager.addOnPageChangeListener(TabViewPagerListener(tabStrip))
        tabStrip.refreshTabs()
        return mainView
    }

    /**
     * If this runs after isAdded but before onCreateView sets adapter, reading it throws, and the
     * catch below absorbs it. Only a FeedFragment page receives the hint.
     */
    override fun setUserVisibleHint(z: Boolean) {
        // Nothing, including the hint on this fragment itself, changes until isAdded is true.
        if (!isAdded) {
            return
        }
        super.setUserVisibleHint(z)
        try {
            val fragment = adapter.getCurrentFragment()
            if (fragment is FeedFragment) {
                fragment.userVisibleHint = z
                // Hiding stops any refresh in progress, and showing calls onVisible.
                if (!z) {
                    fragment.setRefreshing(false)
                } else {
                    fragment.onVisible()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers with LoginHelper on every resume and publishes the type of the tab currently
     * showing.
     */
    override fun afterResume() {
        super.afterResume()
        LoginHelper.register(this)
        HomeTabState.setSelectedTabType(getTabDef2(viewPager.currentItem))
    }

    class FeedPagerAdapter(
        fragmentManager: FragmentManager?,
        @JvmField val fragments: List<Fragment>,
        private val titles: List<String>
    ) : LazyFragmentPagerAdapter(fragmentManager) {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        /**
         * A weak reference, so the adapter does not keep the page alive. getCurrentFragment
         * returns null before the first setPrimaryItem or after the page is collected.
         */
        private var currentFragmentRef: WeakReference<Fragment?>? = null
        override fun getCount() = fragments.size
        override fun getPageTitle(pos: Int) = titles[pos]

        override fun setPrimaryItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            super.setPrimaryItem(container, position, `object`)
            // ViewPager calls setPrimaryItem repeatedly. A new reference is made only when a
            // different page becomes primary.
            if (currentFragmentRef?.get() != `object`) {
                currentFragmentRef = WeakReference(`object` as Fragment)
            }
        }

        fun getCurrentFragment(): Fragment? {
            return currentFragmentRef?.get()
        }
    }

    companion object {
        /**
         * Delegates to getTabDef2, so an index past the end gives "".
         */
        fun getTabDefOf(carPlayFeedChangeFragment: CarPlayFeedChangeFragment, i: Int): String {
            return carPlayFeedChangeFragment.getTabDef2(i)
        }
    }
}
