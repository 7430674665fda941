/*
 * Shows the signed-in user's own profile in the teen car-play layout, with a like tab and, when
 * CollectFeatureGate allows it, a collect tab. A plain ProfilePresenter is given the header card,
 * while a separate TeenProfilePresenter, whose model is this fragment, loads the user each time
 * refreshTabs gets past its d0 check. refreshTabs runs on resume, when the page becomes hidden,
 * and on reconnect while the user is still unloaded; showUser then refreshes the first tab. Most
 * overridden methods first ask PatchProxy whether the call is supported and, if it is, return
 * without running their own body. presenter3 is reset in both onDestroyView and onDestroy.
 */
package app.carplay.profile

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.collect2.CollectFeatureGate
import app.collect2.CollectListFragment
import app.feed.base.BaseFeedFragment
import app.guide.LoginHelper
import app.launch.DebugFlags
import app.net.retry.RetryGate
import app.network.monitor.NetworkMonitor.NetworkState
import app.profile.user.ProfilePresenter
import app.router.UrlRouter
import teen.author.tab.TeenSelfLikeFragment
import app.teen.feed.TeenProfilePresenter
import app.video.control.ClickData
import app.view.anim.NetworkUtils2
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
import com.ss.android.ugc.aweme.profile.model.User
import fans.ui.ProfileListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayTeenMyProfileFragment : CarPlayProfileFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built with this fragment as its model. refreshTabs starts its request, and
     * onNetworkStateChanged reads its userLoaded flag.
     */
    @JvmField
    val presenter3 = TeenProfilePresenter().apply {
        model = this@CarPlayTeenMyProfileFragment
    }

    /**
     * The base class handles every change first. refreshTabs runs only when isVisibleToUser is
     * false, so becoming visible reaches just the base class.
     */
    override fun onVisibleHintChanged(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisibleToUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 13011).isSupported) {
            return
        }
        super.onVisibleHintChanged(isVisibleToUser)
        if (!isVisibleToUser) {
            refreshTabs()
        }
    }

    /**
     * Builds the plain ProfilePresenter and gives it the card from getHeaderComponent. presenter3
     * is a separate object and is not involved here.
     */
    override fun createPresenter(): ProfilePresenter {
        var proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13018)
        if (proxy.isSupported) {
            return proxy.result as ProfilePresenter
        }
        val presenter = ProfilePresenter()
        presenter.setHeader(getHeaderComponent())
        return presenter
    }

    /**
     * super is not called. Permission results go only to RetryGate.dispatchIfMatched, with the
     * request code and both arrays passed unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(requestCode), permissions, grantResults), this, changeQuickRedirect, false, 13005).isSupported) {
            return
        }
        RetryGate.dispatchIfMatched(requestCode, permissions, grantResults)
    }

    /**
     * LoginHelper registration pairs with the unregister in onPause, so the fragment is registered
     * only between resume and pause.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13015).isSupported) {
            return
        }
        super.onResume()
        LoginHelper.register(this)
        refreshTabs()
    }

    /**
     * After the base class sets up the pager, the cached current user, if there is one, is pushed
     * to the main presenter. When getCurUser returns null, nothing is pushed.
     */
    override fun initViewPager() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13004).isSupported) {
            return
        }
        super.initViewPager()
        val u = UserManager.inst().getCurUser()
        if (u != null) {
            getPresenter().updateUser(u)
        }
    }

    /**
     * The back button is hidden under CarPlayMainActivity and shown under any other activity. If
     * the view is absent, findViewById returns null and nothing changes.
     */
    override fun setupViews(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 13009).isSupported) {
            return
        }
        super.setupViews(view)
        val activity = requireActivity()
        if (activity is CarPlayMainActivity) {
            val backView = view.findViewById<BackView>(R.id.car_play_user_profile_back)
            backView?.visibility = View.GONE
        } else {
            val backView = view.findViewById<BackView>(R.id.car_play_user_profile_back)
            backView?.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the current wall-clock time through updateLeaveTime, after LoginHelper stops tracking
     * this fragment.
     */
    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12999).isSupported) {
            return
        }
        super.onPause()
        LoginHelper.unregister(this)
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    /**
     * position and aweme are not used. The method reads the current user and, only when
     * showFavoriteList is true, shows that user's favoritingCount.
     */
    override fun handleDiggChanged(position: Int, aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position), aweme), this, changeQuickRedirect, false, 13000).isSupported) {
            return
        }
        val user = UserManager.inst().getCurUser()
        if (user.showFavoriteList) {
            this.showFavoritingCount(user.favoritingCount)
        }
    }

    override fun refreshTabs() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13012).isSupported) {
            return
        }
        // Without d0 set, nothing is reloaded, so neither the network check nor the user request runs.
        if (!d0) {
            return
        }
        // The result of the network check is not used, so startRequest runs after it either way.
        NetworkUtils2.checkNetworkOrToast(requireContext())
        this.presenter3.startRequest()
    }

    override fun onNetworkStateChanged(networkState: NetworkState) {
        if (PatchProxy.proxy(arrayOf<Any>(networkState), this, changeQuickRedirect, false, 13014).isSupported) {
            return
        }
        // Every state other than NetworkAvailable is ignored.
        if (networkState == NetworkState.NetworkAvailable) {
            // Only retries when the page is visible (isShownToUser) and the earlier user load did not finish,
            // so a reconnect doesn't reload a page whose user is already present.
            if (isShownToUser && !presenter3.userLoaded) {
                refreshTabs()
            }
        }
    }

    /**
     * Sticky on the main thread, per EventBus, so the latest ClickData posted before subscription
     * is also delivered once the fragment subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickData) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 13006).isSupported) {
            return
        }
        // A hidden page only logs and returns, so a click meant for another page does not move
        // these tabs.
        if (!isShownToUser) {
            Logger.d("CarPlayTeenMyProfileFragment", "CarPlayTeenMyProfileFragment is invisible")
            return
        }
        // Only open_my_favorite and open_my_collect act. They highlight 1 and 4, the same numbers
        // loadData stores in tabTypes for the like and collect tabs. Any other open_my_ target
        // falls through and does nothing.
        if (event.target.startsWith("open_my_")) {
            when (event.target) {
                "open_my_favorite" -> highlightTab(1)
                "open_my_collect" -> highlightTab(4)
            }
        }
    }


    /**
     * This requires tabFragments[0] to be a BaseFeedFragment, because the cast throws for any
     * other type.
     */
    override fun showUser(user: User?) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 13010).isSupported) {
            return
        }
        super.showUser(user)
        (this.tabFragments[0] as BaseFeedFragment).refresh()
    }


    fun getPageType(): String? {
        return "homepage_mine"
    }

    override fun isHeaderEnabled() = true

    /**
     * The card is handed a ViewStub id and the teen layout, and it inflates that layout into the
     * stub in its own onViewCreated.
     */
    override fun createHeaderComponent(): CarPlayProfileBaseCard {
        val res = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13002)
        if (res.isSupported) {
            return res.result as CarPlayProfileBaseCard
        }
        val teenMineOwnerCard = TeenProfileHeaderHolder(R.id.profile_header_stub, R.layout.component_teen_my_info)

        return teenMineOwnerCard
    }

    /**
     * Follow status is ignored on this page; apart from the PatchProxy check, the body is empty.
     */
    override fun handleFollowStatus(followStatus: FollowStatus) {
        if (PatchProxy.proxy(arrayOf<Any>(followStatus), this, changeQuickRedirect, false, 13013).isSupported) {
            return
        }
    }

    /**
     * The empty body replaces the base behaviour, because super is not called.
     */
    override fun setupClickListeners() {

    }

    override fun refreshPage() {
    }

    /**
     * Adds a settings button on top of the base scroll-reset setup. A tap opens
     * CarplaySettingActivity, and a long press counts toward DebugFlags.
     */
    override fun setupScrollReset(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 13007).isSupported) {
            return
        }
        super.setupScrollReset(view)
        view.findViewById<ImageView>(R.id.btn_enter_setting)?.visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.btn_enter_setting)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12996).isSupported) {
                    return
                }
                this@CarPlayTeenMyProfileFragment.startActivity(Intent(this@CarPlayTeenMyProfileFragment.requireActivity(), CarplaySettingActivity::class.java))
            }
        })

        // When its own body runs, the handler returns true, so the long press is consumed whether
        // or not the test settings open.
        view.findViewById<ImageView>(R.id.btn_enter_setting)?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val res = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12997)
                if (res.isSupported) {
                    return res.result as Boolean
                }
                // The tap is recorded before the check, so the isEnabled call just after already
                // counts this press.
                DebugFlags.recordTap(this@CarPlayTeenMyProfileFragment.requireActivity())
                if (DebugFlags.isEnabled()) {
                    UrlRouter.getInstance().openUrlWithActivity(this@CarPlayTeenMyProfileFragment.requireActivity(), "aweme://test_setting")
                }
                return true
            }
        })
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13019).isSupported) {
            return
        }
        super.onDestroy()
        // Also done in onDestroyView; both call reset so the presenter drops this view
        // whichever teardown path runs.
        presenter3.reset()
    }

    /**
     * Appends this page's tabs in order: the like tab (type 1) always, then the collect tab (type
     * 4) only when CollectFeatureGate.isCollectOpen() is true.
     */
    override fun loadData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13017).isSupported) {
            return
        }
        // If findFragment(1) returns a ProfileListFragment, that fragment is reused. Only
        // otherwise is a new TeenSelfLikeFragment built for the current user.
        val selfLikeFragmentTmp = findFragment(1)
        var selfLikeFragment: ProfileListFragment? = if (selfLikeFragmentTmp is ProfileListFragment) selfLikeFragmentTmp else null
        if (selfLikeFragment == null) {
            // The tab_bottom_height dimension is truncated to whole pixels, so 56.7 px becomes 56.
            val bottomHeight = this.resources.getDimension(R.dimen.tab_bottom_height).toInt()
            val curUserId = UserManager.inst().getCurUserId()
            selfLikeFragment = TeenSelfLikeFragment.newInstance(bottomHeight, 1, curUserId, UserManager.inst().getCurUser().secUid, true)
        }
        // The like tab sits at getCurrentTabIndex(); current and primary flags are true only when it
        // is the selected tab.
        selfLikeFragment.isSelectedTab = currentPosition == getCurrentTabIndex()
        selfLikeFragment.isPrimaryTab = currentPosition == getCurrentTabIndex()
        // tabFragments and tabTypes are appended together, so the same index in both lists
        // describes one tab.
        this.tabFragments.add(selfLikeFragment)
        this.tabTypes.add(1)
        //收藏tab
        if (CollectFeatureGate.isCollectOpen()) {
            // The collect tab sits one place after the like tab. If getCurrentTabIndex() returns
            // 2, a currentPosition of 3 makes the collect tab selected and primary, while the like
            // tab gets false for both.
            val collectFragmentTmp = findFragment(4)
            var fragment: CollectListFragment? = if (collectFragmentTmp is CollectListFragment) collectFragmentTmp else null
            if (fragment == null) {
                val bottomHeight = this.resources.getDimension(R.dimen.tab_bottom_height).toInt()
                val curUserId = UserManager.inst().getCurUserId()
                fragment = CollectListFragment.newInstance(bottomHeight, curUserId, true)
            }
            fragment.isSelectedTab = currentPosition == getCurrentTabIndex() + 1
            fragment.isPrimaryTab = currentPosition == getCurrentTabIndex() + 1
            this.tabFragments.add(fragment)
            this.tabTypes.add(4)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13020).isSupported) {
            return
        }
        super.onDestroyView()
        presenter3.reset()
    }

    /**
     * Left empty, so the base class's list opening does not run on this page.
     */
    override fun openFollowerList() {}

    override fun openFollowingList() {}

    override fun openLikeList() {}
}
