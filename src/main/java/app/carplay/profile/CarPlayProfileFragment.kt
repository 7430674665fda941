/*
 * Abstract base for a car-play profile screen: a header card, a tab bar tied to a view pager of
 * feed pages, and tab titles that carry the user's counts. onCreate restores the saved page and
 * registers for network changes. onViewCreated binds the header, wires tabs, back button and list
 * openers, then loads data through the subclass and attaches the pager at the saved page. tabTypes
 * and tabFragments are parallel lists, and tabTypes.indexOf maps a tab type to its position.
 * Event-bus events on the main thread drive follow, like and tab refreshes, which subclasses
 * handle along with presenter, header and list navigation.
 */
package app.carplay.profile

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.event2.EventHelper
import app.base.fragment.component.FragmentComponent
import app.feed.base.BaseFeedFragment
import app.feed.event.PayloadHolder
import app.guide.LoginHelper
import app.image.fresco.loader.base.BaseFragment
import app.network.monitor.NetworkMonitor
import app.network.monitor.NetworkStateListener
import app.player.prestart.AwemeManager
import app.profile.base.ProfileBase
import app.profile.follow.UserInfoView
import app.profile.user.ProfilePresenter
import app.ui.error.setSingleClickListener
import app.util.count.CountFormatter
import app.view.anim.DensityUtils
import app.view.anim.NetworkUtils2
import app.view.anim.addPageChangeListener
import com.google.android.material.tabs.TabLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.views.RtlViewPager
import d.s.a.executor.MainExecutor
import fans.ui.ProfileListFragment
import fans.ui.ProfilePagerAdapter
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CarPlayProfileFragment : BaseFragment(), UserInfoView, NetworkStateListener {

    /**
     * Selected pager page; saved under "profile_cur_pos" and read back in restorePosition, then
     * applied in setupPaging.
     */
    var currentPosition = 0
    /**
     * Type of each tab, index-aligned with tabFragments; here type 0 titles the works count and
     * type 1 the like count.
     */
    protected val tabTypes = ArrayList<Int>()
    /**
     * Pages in tab order, handed to the pager adapter together with tabTypes.
     */
    val tabFragments = ArrayList<BaseFeedFragment>()

    /**
     * Read once, when the fragment is constructed.
     */
    private val useHeaderComponent: Boolean = app.theme.appearance.flavor.FlavorChecker.isPortraitOrientation()
    /**
     * Built by the subclass on first getHeaderComponent call; NONE mode has no locking, so it must
     * be reached from one thread only.
     */
    private val headerComponent: Lazy<CarPlayProfileBaseCard> = lazy(LazyThreadSafetyMode.NONE) { createHeaderComponent() }

    protected abstract fun createHeaderComponent(): CarPlayProfileBaseCard

    /**
     * Built on first use in setupPaging, over childFragmentManager, so the pages are child
     * fragments of this one.
     */
    private val pagerAdapter: Lazy<ProfilePagerAdapter<BaseFeedFragment>> = lazy(LazyThreadSafetyMode.NONE) {
        ProfilePagerAdapter(childFragmentManager, tabFragments, tabTypes)
    }
    /**
     * Unlike the two lazies above, this uses the default synchronized mode.
     */
    private val presenter: Lazy<ProfilePresenter> = lazy { createPresenter() }

    /**
     * Registered as component 2 in registerComponents; each time it reports, report logs that
     * time.
     */
    private val statComponent = StayTimeMonitor { time ->
        this@CarPlayProfileFragment.report(time)
    }

    protected abstract fun createPresenter(): ProfilePresenter

    protected fun getHeaderComponent(): CarPlayProfileBaseCard = headerComponent.value
    protected fun getPresenter(): ProfilePresenter = presenter.value
    protected fun getPagerAdapter(): ProfilePagerAdapter<BaseFeedFragment> = pagerAdapter.value

    /** The page's name, the label of its events. */
    open fun getPageName(): String = "personal_homepage"

    /** Whether the header card scrolls away with the page; by default in portrait only. */
    protected open fun isHeaderEnabled(): Boolean = useHeaderComponent

    /** The user to show is loaded. */
    protected fun isDataReady(): Boolean = getPresenter().currentUser != null

    protected abstract fun refreshPage()
    abstract fun refreshTabs()
    protected abstract fun handleFollowStatus(followStatus: FollowStatus)
    protected abstract fun handleDiggChanged(delta: Int, aweme: Aweme)

    /**
     * Value is the loaded user's uid, or an empty string while no user is loaded; the time goes in
     * as the long extra value.
     */
    private fun report(time: Long) {
        val click = MobClick.obtain().setEventName("stay_time").setLabelName(getPageName())
        EventHelper.onEvent(click.setValue(getPresenter().currentUser?.uid ?: "").setExtValueLong(time))
    }

    override fun showError(e: Exception?) {}

    override fun showAwemeCount(awemeCount: Int) {
        // getString below needs an attached fragment, so a detached one drops the count.
        if (!isAdded) return
        val fragment = tabFragments[0]
        fragment.refresh()

        // Position of the works tab; its list page learns the item count before the title is set.
        val position = tabTypes.indexOf(0)
        if (tabFragments[position] is ProfileListFragment) {
            (tabFragments[position] as? ProfileListFragment)?.itemCount = awemeCount
        }

        // Below 10000 the count is formatted by CountFormatter; from 10000 up it is passed in
        // ten-thousands, e.g. 123456 becomes 12.3456 for the rounded string.
        val text = if (awemeCount < 10000) {
            getString(R.string.works_count, CountFormatter.formatCount(awemeCount.toLong()))
        } else {
            getString(R.string.rounded_works_count, awemeCount / 10000.0)
        }
        setTabText(position, text)
    }

    /**
     * Same steps as showAwemeCount for the type 1 tab, without the attach check or the page
     * refresh.
     */
    override fun showFavoritingCount(favoritingCount: Int) {
        val position = tabTypes.indexOf(1)
        if (tabFragments[position] is ProfileListFragment) {
            (tabFragments[position] as? ProfileListFragment)?.itemCount = favoritingCount
        }

        val text = if (favoritingCount < 10000) {
            getString(R.string.like_count, CountFormatter.formatCount(favoritingCount.toLong()))
        } else {
            getString(R.string.rounded_like_count, favoritingCount / 10000.0)
        }
        setTabText(position, text)
    }

    override fun showUser(user: User?) {
        // The presenter keeps the user, so isDataReady turns true once a non-null user arrives
        // here.
        getPresenter().updateUser(user)
    }

    /**
     * Replaces the like tab's title with the hidden-likes text, a lock icon drawn over its first
     * bracketed run.
     */
    override fun hideFavoriteList() {
        val position = tabTypes.indexOf(1)
        val drawable = context?.resources?.getDrawable(R.drawable.ic_cell_locked)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        val hiddenLike = getString(R.string.hidden_like_count)
        // Matches '[', one or more characters that are not brackets, then ']'; with no match start
        // and end stay 0 and the span covers nothing.
        val pattern = Pattern.compile("(\\[)([^\\[\\]]+)(])")
        val matcher = pattern.matcher(hiddenLike)

        var start = 0
        var end = 0
        if (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }

        val spannable = SpannableString(hiddenLike)
        // Without a context there is no drawable and the tab title is left unchanged.
        drawable?.let {
            spannable.setSpan(ImageSpan(it, ImageSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            setTabText(position, spannable)
        }
    }

    protected fun setTabText(position: Int, text: CharSequence) {
        // requireView throws before the view exists; an out-of-range position gives a null tab,
        // which the safe call skips.
        val tab = requireView().requireViewById<TabLayout>(R.id.tab_layout).getTabAt(position)
        tab?.text = text
    }

    /**
     * Looks a page up by PAGER_TAG_PREFIX plus its type, so it finds one only where the adapter
     * tags pages with that type as item id.
     */
    protected fun findFragment(type: Int): Fragment? {
        if (!isAdded) return null
        return childFragmentManager.findFragmentByTag(PAGER_TAG_PREFIX + type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followStatus: FollowStatus) {
        handleFollowStatus(followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileBase) {
        // The event's content is not read; tabs are rebuilt 500 ms later on the main executor.
        MainExecutor.postDelayed({
            refreshTabs()
        }, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayloadHolder) {
        // Only payload type 13 is handled, and its payload must be an aweme id string, or the cast
        // fails.
        if (event.type != 13) return
        val aweme = AwemeManager.getInstance().getAweme(event.payload as String)
        // userDigg of 1 means the video is now liked, adding 1 to the user's favoriting count; any
        // other value subtracts 1.
        val delta = if (aweme.userDigg == 1) 1 else -1
        UserManager.inst().updateCurFavoritingCount(delta)
        handleDiggChanged(delta, aweme)
    }

    override fun getComponentId(): Int = 1

    override fun registerComponents(): SparseArray<FragmentComponent> {

        val list = super.registerComponents()
        // Header card takes key 1 and the stay-time monitor key 2, after whatever the base class
        // registered.
        list.append(1, getHeaderComponent())

        list.append(2, statComponent)
        return list
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Visibility goes only to the page the pager is showing.
        val pager = requireView().requireViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        val fragment = tabFragments[pager.currentItem]
        fragment.onVisibilityChanged(visible)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Each time the fragment is shown again, refreshPage runs 1000 ms later.
        if (!hidden) {
            MainExecutor.postDelayed({
                refreshPage()
            }, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the view exists, so setupPaging can select it; the registration is
        // undone in onDestroy.
        restorePosition(savedInstanceState)
        NetworkMonitor.registerListener(this)
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState) {}

    override fun onDestroy() {
        NetworkMonitor.unregisterListener(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_user_profile, container, false)
    }

    protected open fun restorePosition(bundle: Bundle?) {
        bundle?.run {
            currentPosition = getInt("profile_cur_pos", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Header views are bound first, and paging last, so refreshTabs in setupPaging runs with
        // the tab bar already linked to the pager.
        getHeaderComponent().bindViews(view, savedInstanceState)

        setupViews(view)
        setupClickListeners()
        if (isHeaderEnabled()) setupScrollReset(view)

        setStatusBar(view)
        initViewPager()

    }

    private fun setStatusBar(view: View) {}

    protected open fun setupViews(view: View) {
        // Linked before the pager has an adapter; the tab bar follows the adapter once setupPaging
        // sets it.
        requireView().requireViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.car_play_scrollable_viewpager))
        val viewPager = requireView().requireViewById<ViewPager>(R.id.car_play_scrollable_viewpager)
        // Keeps two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2

        val backBtn = requireView().requireViewById<BackView>(R.id.car_play_user_profile_back)
        backBtn.setOnClickListener {
            onBackClick()
        }
    }

    protected fun onBackClick() {
        activity?.onBackPressed()
    }

    protected open fun setupClickListeners() {
        val followingLayout = requireView().requireViewById<LinearLayout>(R.id.car_play_following_layout)
        val followerLayout = requireView().requireViewById<LinearLayout>(R.id.car_play_follower_layout)
        val likeLayout = requireView().requireViewById<LinearLayout>(R.id.car_play_praise_layout)

        // Each opener checks the network first and toasts when it is down; the two follow lists
        // also ask for login when logged out.
        likeLayout.setOnClickListener {
            val context = requireContext()
            if (NetworkUtils2.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                openLikeList()
            }
        }
        followingLayout.setSingleClickListener(block = {
            val context = requireContext()
            if (NetworkUtils2.checkNetworkOrToast(
                            context,
                            context.resources.getString(R.string.network_unavailable)
                    )) {
                if (!UserManager.inst().isLogin) {
                    LoginHelper.requireLogin(null, null, getString(R.string.login_before_follower_and_following_list), LoginHelper.AuthAction.VISIT_FOLLOW_LIST, "click_follow", "others_homepage")
                } else {
                    openFollowingList()
                }
            }
        })
        followerLayout.setSingleClickListener {
            val context = requireContext()
            if (NetworkUtils2.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                if (!UserManager.inst().isLogin) {
                    LoginHelper.requireLogin(null, null, getString(R.string.login_before_follower_and_following_list), LoginHelper.AuthAction.VISIT_FOLLOW_LIST, "click_follow", "others_homepage")
                } else {
                    openFollowerList()
                }
            }
        }
    }

    protected open fun initViewPager() {
        // loadData starts before the adapter is attached.
        initData()
        setupPaging()
    }

    protected open fun initData() {
        loadData()
    }

    private fun setupPaging() {
        requireView().requireViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager).adapter = getPagerAdapter()
        // Set after the adapter, since a ViewPager without an adapter ignores the current item.
        requireView().requireViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager).currentItem = currentPosition
        addPageChangeListener(requireView().requireViewById(R.id.car_play_scrollable_viewpager), PageSelectionHandler(this))
        refreshTabs()
    }

    protected open fun setupScrollReset(view: View) {
        // Selecting any page within tabFragments scrolls the root view back to the top.
        addPageChangeListener(requireView().requireViewById(R.id.car_play_scrollable_viewpager)) {
            pageSelectedCallback = { position ->
                if (position in 0..(tabFragments.size - 1)) {
                    scrollToTop()
                }
            }
        }
    }

    private fun scrollToTop() {
        view?.scrollTo(0, 0)
    }

    protected abstract fun openLikeList()
    protected abstract fun openFollowerList()
    protected abstract fun openFollowingList()

    protected fun getCurrentTabIndex(): Int {
        return 0
    }

    // Marks the tab of the given type as loaded and needing a refresh, then selects it.
    protected fun highlightTab(newIndex: Int) {
        // An absent type gives -1 and a position past the page list does too; both end here
        // without change.
        val idx = tabTypes.indexOf(newIndex)
        val n = tabFragments.size
        if (idx < 0 || n <= idx) return
        // A page not of the list type never refreshes again through autoRefreshByPage once this
        // flag is set.
        tabFragments[idx].loadedOnce = true
        (tabFragments[idx] as? ProfileListFragment)?.needsRefresh = true
        val tab = requireView().requireViewById<TabLayout>(R.id.tab_layout).getTabAt(idx)
        tab?.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops presenter loading once the views are gone.
        getPresenter().setLoadEnabled(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before the base class saves its own state.
        outState.putInt("profile_cur_pos", currentPosition)
        super.onSaveInstanceState(outState)
    }

    protected abstract fun loadData()

    /** Logs a tap on the tab at position, by the tab's type. */
    fun logClick(position: Int) {
        val click = MobClick.obtain().setEventName("click_tab").setLabelName(getPageName())
        // The value is the tab's type as text, e.g. type 1 logs "1".
        EventHelper.onEvent(click.setValue(tabTypes[position].toString()))
    }

    /** A tab's page loads the first time it is shown, and again once it was marked for refresh. */
    fun autoRefreshByPage(position: Int) {
        val fragment = tabFragments[position]
        val listFragment = fragment as? ProfileListFragment
        // First showing: loadedOnce is false, so the page refreshes; later showings skip unless
        // highlightTab set needsRefresh, and both flags are reset before the refresh.
        if (!fragment.loadedOnce || listFragment?.needsRefresh == true) {
            fragment.loadedOnce = true
            listFragment?.needsRefresh = false
            fragment.refresh()
        }
    }

    /** Only the selected tab's page counts as visible. */
    fun updatePageFragmentUI(position: Int) {
        // Of all pages, only the one at position gets userVisibleHint true.
        tabFragments.forEachIndexed { index, fragment -> fragment.userVisibleHint = index == position }
    }

    companion object {
        /**
         * Built from the pager's view id, in the "android:switcher:" tag form that
         * FragmentPagerAdapter gives its pages.
         */
        val PAGER_TAG_PREFIX = "android:switcher:" + R.id.car_play_scrollable_viewpager + ":"

    }

}
