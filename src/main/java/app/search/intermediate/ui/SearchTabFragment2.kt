/*
 * Shows search results as a tabbed ViewPager driven by a SearchParam. newInstance puts the param
 * in an arguments Bundle; afterCreate fills searchParam from m_3 if it is still null and fetches
 * the activity-scoped SearchViewModel; afterViewCreated then builds the pager adapter, pager and
 * TabLayout from it. Tabs change through TabSelectListener, TabSwitchEvent and the starting
 * intermediatePageIndex, while afterStop and update log the shown result page with the keyword.
 * Most methods first pass their arguments to PatchProxy.proxy with changeQuickRedirect and an id,
 * returning early when it reports isSupported.
 */
package app.search.intermediate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.search.ui.AnalysisStayTimeFragmentComponent
import app.image.fresco.loader.base.BaseFragment
import search.model.SearchParam
import search.model.SearchViewModel
import app.search.tab.pager.SearchTabPagerAdapter
import app.search.tab.event.SearchEvent
import app.search.tab.log.SearchLogger
import app.search.tracker.StayTimeTracker
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects

open class SearchTabFragment2 : BaseFragment() {
    companion object {
        /**
         * Redirect passed to every PatchProxy.proxy call in this class; each call site adds its
         * own numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun newInstance(searchParam: SearchParam): SearchTabFragment2 {
            // When a redirect handles id 20651, its result is returned as the fragment and no
            // Bundle is built.
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(searchParam),
                null,
                changeQuickRedirect,
                true,
                20651
            );
            if (proxy.isSupported) {
                return proxy.result as SearchTabFragment2
            }
            val args = Bundle()
            // The key must match the one afterCreate reads back when searchParam is still null.
            args.putSerializable("search_param", searchParam)
            // searchParam on the new instance stays null here and is filled in later by
            // afterCreate.
            val fragment = SearchTabFragment2()
            fragment.arguments = args
            return fragment
        }

        /** A tab was selected: logs the show of its result page. */
        @JvmStatic
        fun update(fragment: SearchTabFragment2, index: Int) {
            // A missing adapter, or a page not created yet, gives null, so nothing is logged; a
            // null searchParam logs an empty keyword.
            val page = fragment.pagerAdapter?.fragmentMap?.get(index)
            if (page is SearchResultFragment) {
                SearchLogger.logTabShow(page.getTabName(), fragment.searchParam?.keyword ?: "")
            }
        }
    }

    /**
     * Read by the pager adapter, by the starting-page jump and as the keyword for tab-show
     * logging.
     */
    @JvmField
    var searchParam: SearchParam? = null
    @JvmField
    var viewPager: ViewPager? = null
    /**
     * Built in afterViewCreated; afterStop and applyUserVisibleHint dereference it with !!, so
     * they throw if it was never built.
     */
    @JvmField
    var pagerAdapter: SearchTabPagerAdapter<Fragment>? = null
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var suicideContainer: ViewGroup? = null
    /**
     * Scoped to the activity, so fragments that ask for SearchViewModel through the same activity
     * get the same instance.
     */
    @JvmField
    var viewModel: SearchViewModel? = null
    /**
     * Attached only if it is assigned before afterViewCreated runs; a later assignment is never
     * added to the TabLayout.
     */
    @JvmField
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * afterStop logs a tab-show event only when this index is zero or more.
     */
    @JvmField
    var pageIndex = 0
    override fun afterResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 20646).isSupported) {
            return
        }
        super.afterResume()
    }

    override fun afterStop() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 20633).isSupported) {
            return
        }
        super.afterStop()
        // A local copy ensures the value checked against zero is the same one used for the lookup.
        val pageIndex = this.pageIndex
        // Id 20648 lets a redirect take over just the logging step; a negative pageIndex also
        // skips it.
        if (PatchProxy.proxy(
                arrayOf<Any>(pageIndex),
                this,
                changeQuickRedirect,
                false,
                20648
            ).isSupported || pageIndex < 0
        ) {
            return
        }
        // A page the adapter has not created yet comes back null and fails the type check, so
        // nothing is logged.
        val itemAt: Fragment? = pagerAdapter!!.fragmentMap[pageIndex]
        if (itemAt is SearchResultFragment) {
            val tabName = itemAt.getTabName()
            // The keyword has its own redirect id; otherwise a null searchParam gives "" and a
            // param with keyword "cat" gives "cat".
            val keywordProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 20644)
            val keyword = if (keywordProxy.isSupported) {
                keywordProxy.result as String?
            } else {
                val param = searchParam
                if (param != null) param.keyword else ""
            }
            SearchLogger.logTabShow(tabName, keyword)
        }
    }

    override fun afterViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                20638
            ).isSupported
        ) {
            return
        }
        super.afterViewCreated(view, savedInstanceState)
        // Pager setup (id 20642) and tab setup (id 20637) are nested under separate ids, so a
        // redirect can replace either step while the rest still runs.
        if (!PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                20642
            ).isSupported
        ) {
            pagerAdapter =
                SearchTabPagerAdapter<Fragment>(childFragmentManager, context)
            // The adapter gets the param that afterCreate set, before it is attached to the pager.
            pagerAdapter!!.searchParams = searchParam
            viewPager = view.findViewById(R.id.viewpager_search)
            // Values below 1 are raised by the androidx ViewPager to its default of 1, so
            // neighbouring pages are still kept.
            viewPager!!.offscreenPageLimit = 0
            viewPager!!.setAdapter(pagerAdapter)
            suicideContainer = view.findViewById(R.id.layout_search_suicide_container)
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    20637
                ).isSupported
            ) {
                tabLayout = view.findViewById(R.id.tab_layout)
                // Creates one tab per adapter page, so the loop below walks the pager's page
                // count.
                tabLayout!!.setupWithViewPager(viewPager)
                tabSelectedListener?.let {
                    tabLayout?.addOnTabSelectedListener(it)
                }
                val listener = TabSelectListener(this)
                // Register the selection listener only once
                tabLayout!!.addOnTabSelectedListener(listener)
                tabLayout?.let {
                    // Posting defers the onTabsLaidOut hook to a later pass of the main loop,
                    // after this setup has finished.
                    it.post { this.onTabsLaidOut() }
                }
                // Clearing each tab view's LayoutTransition stops changes inside it from
                // animating; requireNonNull throws if any index has no tab.
                for (i in 0 until tabLayout!!.tabCount) {
                    Objects.requireNonNull(tabLayout!!.getTabAt(i))!!.view.setLayoutTransition(null)
                }
            }
            // Jumps to the start page without animation; 0 or a negative value keeps the first
            // page, and 2 opens the third tab.
            searchParam?.let {
                val startPage = it.intermediatePageIndex
                if (startPage > 0) {
                    viewPager!!.setCurrentItem(startPage, false)
                }
            }
        }
        // This sits outside the redirected block, so the observer is registered however the setup
        // above was handled.
        EventViewModel.observeTabSwitch(view, this, this::onTabSwitchEvent)

    }

    open fun onTabsLaidOut() {
        // Intentionally empty; posted once the tabs are set up.
    }

    override fun applyUserVisibleHint(isVisibleToUser: Boolean) {
        // The boolean is boxed as a Byte, 1 or 0, for the redirect's argument array.
        if (PatchProxy.proxy(
                arrayOf<Any>((if (isVisibleToUser) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                20653
            ).isSupported
        ) {
            return
        }
        super.applyUserVisibleHint(isVisibleToUser)
        // Passes the user-visible hint on to the current child page, if there is one.
        pagerAdapter!!.currentFragment?.let {
            it.userVisibleHint = isVisibleToUser
        }

    }

    override fun afterActivityCreated(bundle: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bundle),
                this,
                changeQuickRedirect,
                false,
                20654
            ).isSupported
        ) {
            return
        }
        super.afterActivityCreated(bundle)
        // The component is built once the activity exists; the instance is not kept in a field
        // here.
        AnalysisStayTimeFragmentComponent(this, true)
    }

    /**
     * Runs on the main thread; events that arrive before the pager exists are ignored, and
     * otherwise both StayTimeTracker flags are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any>(event),
                this,
                changeQuickRedirect,
                false,
                20641
            ).isSupported || viewPager == null
        ) {
            return
        }
        StayTimeTracker.searching = true
        StayTimeTracker.stopSearch = true
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                20634
            ).isSupported
        ) {
            return
        }
        super.afterCreate(savedInstanceState)
        // A param assigned before creation is kept; a null one is read from m_3 only when m_3 is
        // non-null, and otherwise stays null.
        if (searchParam == null) {
            m_3?.let {
                searchParam = it.getSerializable("search_param") as SearchParam?
            }
        }
        // requireActivity throws if the fragment is not attached to an activity.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    /**
     * Maps the event's tab name through SearchTabs.indexOfTab and switches the pager to that
     * index.
     */
    fun onTabSwitchEvent(event: TabSwitchEvent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                20635
            ).isSupported
        ) {
            return
        }
        // A null event throws instead of being ignored; viewPager!! also throws if the view was
        // never built.
        if (event == null) {
            throw NullPointerException()
        }
        viewPager!!.setCurrentItem(SearchTabs.indexOfTab(event.tabName))
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(inflater, parent, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            20640
        )
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
        // returned view.
        return inflater.inflate(
            R.layout.fragment_search_container,
            parent,
            false
        )
    }

    /**
     * Always returns 1, with no redirect check.
     */
    fun getContainerType(): Int {
        return 1
    }
}
