/*
 * Shows the signed-in user's own profile in the car UI, with post and favorite tabs built from
 * ProfileListFragment and a collect tab from CollectListFragment when CollectFeatureGate is open.
 * Tabs are refreshed on resume, on becoming visible, when the network comes back, and once after a
 * delay following a follow change. refreshTabs starts both presenter2 and the ProfileViewModel
 * load. The view model is created in onViewCreated, and its settings go to
 * FavoritePermissionObserver, which shows or hides the favorites count. View lookups are cached in
 * viewCache3 until onDestroyView clears them.
 */
package app.carplay.profile

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import app.concurrent.ActivityTracker
import app.guide.LoginHelper
import app.launch.DebugFlags
import app.router.UrlRouter
import app.view.anim.NetworkUtils2
import app.net.retry.RetryGate
import app.theme.appearance.log.JsonBuilder
import app.image.fresco.loader.TerminalMonitor
import app.network.monitor.NetworkMonitor
import app.collect2.CollectFeatureGate
import app.collect2.CollectListFragment
import app.video.control.ClickData
import app.profile.user.ProfilePresenter
import app.profile.user.UserProfilePresenter
import app.carplay.profile.viewmodel.ProfileViewModel
import app.carplay.profile.viewmodel.ProfileViewModelFactory
import app.analytics.event2.presenter.PresenterView
import fans.ui.ProfileListFragment
import d.s.a.executor.MainExecutor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayMyProfileFragment : CarPlayProfileFragment() {

    /**
     * Set when handleFollowStatus schedules a delayed refresh and cleared by
     * DelayedRefreshRunnable after that refresh runs. While it is true, onResume and
     * onHiddenChanged skip their own refreshTabs call.
     */
    var refreshPending = false
    /**
     * Second presenter, bound to this fragment at construction; it is released in both
     * onDestroyView and onDestroy, so reset must tolerate being called twice.
     */
    private val presenter2 = UserProfilePresenter().also { it.model = this@CarPlayMyProfileFragment }
    /**
     * Created on first use by findCachedView and maps a view id to the view found under the
     * fragment's root. It is cleared in onDestroyView so that lookups after the view is rebuilt do
     * not return views from the old hierarchy.
     */
    private var viewCache3: HashMap<Int, View?>? = null

    /**
     * Stays null until initViewModel runs from onViewCreated, so every reader goes through a null
     * check.
     */
    private var viewModel: ProfileViewModel? = null

    companion object {
        /**
         * Redirect handle passed to each PatchProxy check in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Most methods here first ask PatchProxy whether a redirect handles the call. If it does,
        // the method returns at once, or returns the redirect's result, and none of its own body
        // runs.
        if (PatchProxy.proxy(arrayOf<Any>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 12899).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // If we're becoming visible, refresh the tabs
        if (!hidden && !refreshPending) {
            refreshTabs()
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12901).isSupported) {
            return
        }
        super.onResume()
        // Registered here and unregistered in onStop, so this fragment is registered with
        // LoginHelper only between resume and stop.
        LoginHelper.register(this)
        // Refresh tabs when fragment becomes visible
        if (!refreshPending) {
            refreshTabs()
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12878).isSupported) {
            return
        }
        super.onStop()
        LoginHelper.unregister(this)
        // Records the moment the user leaves the page as a millisecond timestamp.
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 12898).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, because the observer below is bound to
        // viewLifecycleOwner.
        initViewModel()
    }

    private fun initViewModel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12881).isSupported) {
            return
        }
        // Scoped to this fragment, so the same ProfileViewModel outlives view recreation for as
        // long as the fragment lives.
        val model = ViewModelProvider(this, ProfileViewModelFactory()).get(ProfileViewModel::class.java)
        viewModel = model
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again on the next onViewCreated.
        model.userSettings?.observe(viewLifecycleOwner, FavoritePermissionObserver(this))
        if (CollectFeatureGate.isCollectOpen()) {
            updateCollectTabTitle()
        }
    }

    /** The collect tab, when there is one, is titled by its name. */
    private fun updateCollectTabTitle() {
        // 4 is the collect tab type that loadData adds. indexOf returns -1 when that tab was not
        // added, and then no title changes.
        val position = tabTypes.indexOf(4)
        if (position >= 0) {
            setTabText(position, getString(R.string.collect_tab))
        }
    }

    override fun refreshPage() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12894).isSupported) {
            return
        }
        // Each step below returns without doing anything when a piece is missing: the fragment is
        // not added, there is no fragment for tab type 0, or there is no presenter, no
        // PresenterView request or no item list.
        if (!isAdded) return
        val listFragment = findFragment(0)
        if (listFragment == null) {
            return
        }
        val fragment = listFragment as? ProfileListFragment
        if (fragment == null) {
            return
        }
        val presenter = fragment.presenter
        if (presenter == null) {
            return
        }
        val model = presenter.request as? PresenterView<*, *>
        if (model == null) {
            return
        }
        val data = model.getItems2()
        if (data == null) {
            return
        }
        val postListSize = data.size
        val user = UserManager.inst().getCurUser() ?: return
        // A mismatch is logged only for small counts. For example, 5 posts against 3 loaded items
        // is logged, but 25 posts against 20 loaded items is not, because 25 is not below 20.
        if (user.awemeCount != postListSize && user.awemeCount < 20) {
            TerminalMonitor.monitorCommonLog(
                "aweme_post_display_unnormal_log",
                JsonBuilder()
                    .put("post_list_size", postListSize.toString())
                    .put("user_aweme_count", user.awemeCount.toString())
                    .build()
            )
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12889).isSupported) {
            return
        }
        super.onDestroy()
        presenter2.reset()
    }

    override fun createPresenter(): ProfilePresenter {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12888)
        if (proxy.isSupported) {
            return proxy.result as ProfilePresenter
        }
        val presenter = ProfilePresenter()
        presenter.setHeader(getHeaderComponent())
        return presenter
    }

    override fun loadData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12902).isSupported) {
            return
        }
        // Reuses whatever findFragment returns for tab type 0. Only when that is null is a new
        // list created for the current user, using the tab bottom height.
        var postFragment: ProfileListFragment? = findFragment(0) as? ProfileListFragment
        if (postFragment == null) {
            val bottomHeight = resources.getDimension(R.dimen.tab_bottom_height).toInt()
            postFragment = ProfileListFragment.newInstance(
                bottomHeight,
                0,
                UserManager.inst().getCurUserId(), true
            )
        }
        // A tab is selected when currentPosition equals getCurrentTabIndex() plus the tab's
        // offset. With getCurrentTabIndex() at 0 and currentPosition at 1, posts get false here
        // and favorites get true below.
        postFragment.isSelectedTab = currentPosition == getCurrentTabIndex()
        postFragment.isPrimaryTab = currentPosition == getCurrentTabIndex()

        var favoriteFragment: ProfileListFragment? = findFragment(1) as? ProfileListFragment
        if (favoriteFragment == null) {
            val bottomHeight = resources.getDimension(R.dimen.tab_bottom_height).toInt()
            favoriteFragment = ProfileListFragment.newInstance(
                bottomHeight,
                1,
                UserManager.inst().getCurUserId(), true
            )
        }
        favoriteFragment.isSelectedTab = currentPosition == getCurrentTabIndex() + 1
        favoriteFragment.isPrimaryTab = currentPosition == getCurrentTabIndex() + 1
        // tabFragments and tabTypes are appended in step, so index i names the same tab in both.
        // The order is posts, then favorites, then collect.
        tabFragments.add(postFragment)
        tabTypes.add(0)
        tabFragments.add(favoriteFragment)
        tabTypes.add(1)
        // The collect tab exists only while the gate is open, and it sits at offset 2 from
        // getCurrentTabIndex().
        if (CollectFeatureGate.isCollectOpen()) {
            var collectFragment = findFragment(4) as? CollectListFragment
            if (collectFragment == null) {
                val bottomHeight = resources.getDimension(R.dimen.tab_bottom_height).toInt()
                collectFragment = CollectListFragment.newInstance(
                    bottomHeight,
                    UserManager.inst().getCurUserId(),
                    true
                )
            }
            collectFragment.isSelectedTab = currentPosition == getCurrentTabIndex() + 2
            collectFragment.isPrimaryTab = currentPosition == getCurrentTabIndex() + 2
            tabFragments.add(collectFragment)
            tabTypes.add(4)
        }
    }

    override fun refreshTabs() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12900).isSupported) {
            return
        }
        // Does nothing when there is no view, either before creation or after destruction,
        // including when the delayed runnable fires late.
        if (view == null) {
            return
        }
        val context = requireContext()
        // The network check runs first, but its outcome does not stop the requests below.
        NetworkUtils2.checkNetworkOrToast(context)
        presenter2.startRequest()
        // The load is skipped when viewModel has not been set yet.
        val vm = viewModel
        vm?.loadAsync()
    }

    override fun setupViews(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any>(rootView), this, changeQuickRedirect, false, 12884).isSupported) {
            return
        }
        super.setupViews(rootView)
        // The back button is hidden when the host is CarPlayMainActivity and shown for any other
        // host. Either branch stops if the layout has no back view.
        if (activity is CarPlayMainActivity) {
            val backView = findCachedView(R.id.car_play_user_profile_back) as BackView? ?: return
            backView.visibility = View.GONE
        } else {
            val backView = findCachedView(R.id.car_play_user_profile_back) as BackView? ?: return
            backView.visibility = View.VISIBLE
        }
    }

    override fun handleDiggChanged(position: Int, aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf<Any>(position, aweme), this, changeQuickRedirect, false, 12891).isSupported) {
            return
        }
        val user = UserManager.inst().getCurUser()
        // The favoriting count is refreshed only when favoritePermission is 0. A missing view
        // model or settings value leaves the count unchanged.
        if (viewModel?.userSettings?.value?.favoritePermission == 0) {
            showFavoritingCount(user.favoritingCount)
        }
    }

    override fun handleFollowStatus(status: FollowStatus) {
        if (PatchProxy.proxy(arrayOf<Any>(status), this, changeQuickRedirect, false, 12885).isSupported) {
            return
        }
        // Follow changes that carry the current user's own id are ignored.
        if (TextUtils.equals(status.getUserId(), UserManager.inst().getCurUserId())) {
            return
        }
        // Unless PatchProxy takes this call, one refresh is scheduled for 3000 ms later. While
        // refreshPending is set, further follow events schedule nothing, so a burst of changes
        // yields a single refresh.
        if (!PatchProxy.proxy(arrayOf<Any>(3000), this, changeQuickRedirect, false, 12883).isSupported && !refreshPending) {
            refreshPending = true
            MainExecutor.postDelayed(DelayedRefreshRunnable(this@CarPlayMyProfileFragment), 3000)
        }
        // Status 0 lowers the current following count by one and status 1 raises it by one, and
        // each then pushes the current user to the presenter. Any other value changes no count.
        when (status.getFollowStatus()) {
            0 -> {
                UserManager.inst().updateCurFollowingCount(-1)
                getPresenter().updateUser(UserManager.inst().getCurUser())
            }

            1 -> {
                UserManager.inst().updateCurFollowingCount(1)
                getPresenter().updateUser(UserManager.inst().getCurUser())
            }
        }
    }

    fun getEventPageName(): String {
        return "homepage_mine"
    }

    override fun createHeaderComponent(): CarPlayProfileBaseCard {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12893)
        val card = if (proxy.isSupported) {
            proxy.result as CarPlayProfileBaseCard
        } else {
            // Built from the profile header stub id and the my-profile header layout.
            CarPlayProfileHeader(R.id.profile_header_stub, R.layout.fragment_carplay_my_profile_header)
        }
        return card
    }

    fun shouldShowHeader(): Boolean {
        return true
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState) {
        if (PatchProxy.proxy(arrayOf<Any>(networkState), this, changeQuickRedirect, false, 12886).isSupported) {
            return
        }
        // Refreshes only on a change to available network while the page is shown and presenter2
        // has not loaded, so a load that has already completed is not repeated.
        if (networkState == NetworkMonitor.NetworkState.NetworkAvailable &&
            isShownToUser &&
            !presenter2.loaded
        ) {
            refreshTabs()
        }
    }

    fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12892).isSupported) {
            return
        }
        viewCache3?.clear()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12904).isSupported) {
            return
        }
        super.onDestroyView()
        presenter2.reset()
        clearViewCache()
    }

    fun findCachedView(resId: Int): View? {
        val proxy3 = PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 12887)
        if (proxy3.isSupported) {
            return proxy3.result as View?
        }
        // The map is created on first use. A cached null counts as a miss, so an id that was not
        // found is looked up again on the next call.
        if (viewCache3 == null) {
            viewCache3 = hashMapOf()
        }
        val cache = viewCache3
        var view: View? = null
        if (cache != null) {
            view = cache[resId]
            if (view == null) {
                val parentView = getView()
                // Without a root view, nothing is cached and null is returned.
                if (parentView == null) {
                    return null as View?
                }
                view = parentView.findViewById(resId)
                cache.put(resId, view)
            }
        }
        return view
    }

    override fun setupScrollReset(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any>(rootView), this, changeQuickRedirect, false, 12880).isSupported) {
            return
        }
        super.setupScrollReset(rootView)

        // The settings button is shown and wired up only when the layout contains it.
        val settingBtn = findCachedView(R.id.btn_enter_setting) as ImageView?
        if (settingBtn == null) {
            return
        }
        settingBtn.visibility = View.VISIBLE
        settingBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 12874).isSupported) {
                    return
                }
                val intent = Intent(activity, CarplaySettingActivity::class.java)
                startActivity(intent)
            }
        })
        settingBtn.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val longClickProxy = PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 12875)
                if (longClickProxy.isSupported) {
                    return longClickProxy.result as Boolean
                }
                // A long press sets up the debug flags and opens the test settings route only when
                // they are enabled. It returns true in both cases, so the press is consumed and no
                // click follows.
                DebugFlags.setup(activity)
                if (DebugFlags.isEnabled()) {
                    UrlRouter.getInstance().openUrlWithActivity(activity, "aweme://test_setting")
                }
                return true
            }
        })
    }

    override fun initViewPager() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12895).isSupported) {
            return
        }
        super.initViewPager()
        // With no current user, the presenter keeps the user it already has.
        val user = UserManager.inst().getCurUser() ?: return
        getPresenter().updateUser(user)
    }

    override fun openFollowerList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12882).isSupported) {
            return
        }
        getPresenter().openFollowerList(true)
    }

    override fun openFollowingList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12903).isSupported) {
            return
        }
        getPresenter().openFollowingList(true)
    }

    override fun openLikeList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12897).isSupported) {
            return
        }
        getPresenter().openLikeList(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (PatchProxy.proxy(
                arrayOf<Any>(requestCode, permissions, grantResults),
                this,
                changeQuickRedirect,
                false,
                12896
            ).isSupported
        ) return
        RetryGate.dispatchIfMatched(requestCode, permissions, grantResults)
    }

    /**
     * Sticky, so a ClickData posted before this fragment registered is still delivered. It is
     * handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ClickData) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 12879).isSupported) {
            return
        }
        // Events are ignored while the page is not shown and for targets without the open_my_
        // prefix.
        if (!isShownToUser) {
            Logger.d("CarPlayMyProfileFragment", "CarPlayMyProfileFragment is invisible")
            return
        }
        if (!event.target.startsWith("open_my_")) {
            return
        }
        // A different front activity is only logged, and the tab is still highlighted.
        if (ActivityTracker.getCurrentActivity() !is CarPlayMainActivity) {
            Logger.d("CarPlayMyProfileFragment", "CarPlayMainActivity is not front")
        }
        // Targets map to the tab types that loadData adds: favorite is 1, publish is 0 and collect
        // is 4. Any other open_my_ target does nothing.
        when (event.target) {
            "open_my_favorite" -> highlightTab(1)
            "open_my_publish" -> highlightTab(0)
            "open_my_collect" -> highlightTab(4)
        }
    }
}
