/*
 * Shows another user's profile page in car-play mode: it collects the target user's ids from saved
 * state, arguments and the restore bundle, then asks dataPresenter to fetch that user once the
 * view exists. When showUser receives the user, it stores the uid and runs initData once. It then
 * passes the uid to the two AwemeListFragment tabs built by loadData and loads their content on
 * the first pass only. Follow and digg events adjust counters on the presenter's currentUser and
 * push it back through updateUser, and follow toggles end in toggleFollow. Every method first
 * calls PatchProxy.proxy with its own id and, when the result reports isSupported, skips its own
 * body, returning the proxied result where the method has one.
 */
package app.carplay.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.event2.presenter.PresenterView
import app.video.control.ClickData
import app.profile.user.ProfilePresenter
import app.feed.event.StringHolder
import app.guide.LoginHelper
import app.image.fresco.loader.TerminalMonitor
import app.mix.compilation.CompilationUtils
import app.view.anim.NetworkUtils2 as FragmentCheckUtils
import app.net.retry.RetryGate
import app.network.monitor.NetworkMonitor
import app.profile.follow.UserInfoPresenter
import fans.ui.ProfileListFragment as AwemeListFragment
import fans.ui.FansListUtils
import app.theme.appearance.log.JsonBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileFollowButton
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.views.RtlViewPager
import f.v.t
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The init block at the bottom sets dataPresenter.model to this instance, so the presenter is tied
 * to the fragment from construction onward.
 */
class CarPlayProfileFragment2 : CarPlayProfileFragment() {

    /**
     * Fetch path for the shown user: startRequest(userId, secUserId) is called from onViewCreated
     * and refreshTabs, loadFailed triggers retries in onStart and onNetworkStateChanged, and reset
     * runs in both onDestroyView and onDestroy.
     */
    val dataPresenter: UserInfoPresenter
    /**
     * Set the first time initData passes its guard and never cleared in this class, so
     * super.initData runs at most once per instance even though showUser may call initData
     * repeatedly.
     */
    var userInfoRequested: Boolean = false
    /**
     * Set at the end of the first tab-loading pass in showUser; later showUser calls still update
     * ids and the pager but do not call loadContent again.
     */
    var dataLoaded: Boolean = false
    
    /**
     * Read from "profile_from" in restorePosition with a default of "", and compared against
     * "feed_detail" to derive isFromFeedDetail.
     */
    var profileFrom: String? = null
    var isFromFeedDetail: Boolean = false
    /**
     * Filled from "USER_ID" in onActivityCreated, overwritten by a non-empty "uid" in
     * restorePosition and by the loaded user's uid in showUser; saved back under "USER_ID" in
     * onSaveInstanceState.
     */
    var userId: String? = null
    /**
     * Holds the text of the most recent StringHolder event delivered to onEvent; nothing else in
     * this class reads it.
     */
    var eventValue: String? = null
    var enterFrom: String? = null
    var poiId: String? = null
    var videoId: String? = null
    var enterMethod: String? = null
    /**
     * Resolved in restorePosition from "from_discover" and "enter_from", with "enter_from" winning
     * whenever it is non-empty.
     */
    var enterFromPage: String? = null
    var secUserId: String? = null
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getPageName(): String {
        return "homepage_author"
    }
    
    override fun createHeaderComponent(): CarPlayProfileBaseCard {
        // When the proxy reports isSupported, its result is cast to the header type and returned
        // in place of the default header.
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13080
        )
        return if (patchIsSupport.isSupported) {
            patchIsSupport.result as CarPlayProfileBaseCard
        } else CarPlayProfileHeader(
            R.id.profile_header_stub,
            R.layout.fragment_carplay_user_profile_header
        )
    }
    
    override fun isHeaderEnabled(): Boolean {
        return true
    }
    
    override fun createPresenter(): ProfilePresenter {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13074
        )
        if (patchIsSupport.isSupported) {
            return patchIsSupport.result as ProfilePresenter
        }

        // The header is handed to the presenter at creation, so it receives whatever
        // getHeaderComponent returns at that moment.
        var presenter = ProfilePresenter()
        presenter.setHeader(getHeaderComponent())
        return presenter
    }

    override fun onPause() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13096
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.onPause()
        // onStop makes the same call, so a pause followed by a stop records two timestamps, and
        // the stop timestamp is the later one.
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun openFollowerList() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13067
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // Follower, following and like lists are all opened by delegating to the presenter with
        // the same false argument.
        getPresenter().openFollowerList(false)
    }

    override fun openFollowingList() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13095
        )
        if (patchIsSupport.isSupported) {
            return
        }

        getPresenter().openFollowingList(false)
    }

    override fun openLikeList() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13085
        )
        if (patchIsSupport.isSupported) {
            return
        }

        getPresenter().openLikeList(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                requestCode, permissions, grantResults
            ), this, changeQuickRedirect, false, 13084
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // Forwards the request code, permissions and grant results unchanged;
        // RetryGate.dispatchIfMatched decides what to do with them.
        RetryGate.dispatchIfMatched(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun restorePosition(bundle: Bundle?) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(bundle),
            this,
            changeQuickRedirect,
            false,
            13077
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // The base class restores first; the fields below then take their values from the same
        // bundle.
        super.restorePosition(bundle)
        if (bundle != null) {
            val string = bundle.getString("uid", "")
            // A missing or empty "uid" leaves the userId set earlier in onActivityCreated in
            // place.
            if (!TextUtils.isEmpty(string)) {
                userId = string
            }
            profileFrom = bundle.getString("profile_from", "")
            // "poi_id" and "enter_method" are read without a default and can be null; the other
            // keys default to "".
            poiId = bundle.getString("poi_id")
            videoId = bundle.getString("video_id", "")
            // True only for the exact text "feed_detail"; for example, "feed" or an empty string
            // both give false.
            isFromFeedDetail = TextUtils.equals(
                profileFrom,
                "feed_detail"
            )
            enterFrom = bundle.getString("enter_from", "")
            enterMethod = bundle.getString("enter_method")
            // Reads the same "enter_from" key as enterFrom but without a default, so it is null
            // when the key is absent.
            var string2 = bundle.getString("enter_from")
            val string3 = bundle.getString("from_discover", "")
            // Later assignments win. Example: from_discover="discover" and enter_from="search"
            // give "discover" here, then "search" twice below. With enter_from absent, only this
            // step can set the value, and only when t.X(string3) is false.
            if (!t.X(string3)) {
                enterFromPage = string3
            }
            if (!TextUtils.isEmpty(string2)) {
                enterFromPage = string2
            }
            if (!TextUtils.isEmpty(enterFrom)) {
                enterFromPage = enterFrom
            }
        }
    }

    override fun onStart() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13092
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.onStart()
        // Retries the user fetch when an earlier request failed, such as after returning to the
        // page.
        if (dataPresenter.loadFailed) {
            refreshTabs()
        }
        // Paired with LoginHelper.unregister in onDestroyView.
        LoginHelper.register(this)
    }

    override fun initViewPager() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13083
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.initViewPager()
        // A second proxy check, with its own id, guards the follow-on block separately from the
        // method-level check above.
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13081
        )
        if (!patch.isSupported) {
            if (TextUtils.equals(null, "need_follow")) {
                val followButton = requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button)
                followButton.performClick()
            }
            // Reads "app_track" from the "applog_stats" preferences (mode 0, private). When it
            // contains "need_follow" and checkNetworkOrToast returns true, a follow toggle is
            // attempted. toggleFollow drops the request if the page or its data is not ready yet.
            val sharedPreferences = requireActivity().getSharedPreferences("applog_stats", 0)
            val string = sharedPreferences.getString("app_track", "")
            if (string != null && string.contains("need_follow") && FragmentCheckUtils.checkNetworkOrToast(
                    requireContext(),
                    requireContext().getResources().getString(R.string.network_unavailable)
                )
            ) {
                toggleFollow()
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(bundle),
            this,
            changeQuickRedirect,
            false,
            13087
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // The ids go into the bundle so that onActivityCreated can prefer them over the fragment
        // arguments after recreation.
        bundle.putString("USER_ID", this.userId)
        bundle.putString("SEC_USER_ID", this.secUserId)
        super.onSaveInstanceState(bundle)
    }

    protected override fun setupClickListeners() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13089
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.setupClickListeners()
        
        // requireView throws if no view exists; the listener routes every click on the follow
        // button to toggleFollow.
        val followButton = requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button)
        followButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Inside the anonymous listener, this refers to the listener, so the listener
                // itself is passed to the proxy with its own id.
                if (PatchProxy.proxy(
                        arrayOf<Any>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        13061
                    ).isSupported
                ) return
                toggleFollow()
            }
        })
        
        val reportIcon = view?.findViewById<ImageView>(R.id.icon_profile_report)
        if (reportIcon != null) {
            // A click only makes the report text visible; nothing in this class hides it again.
            reportIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            13062
                        ).isSupported
                    ) return
                    
                    // view here is the fragment's view property, looked up at click time, not the
                    // clicked View v.
                    val reportText = view?.findViewById<TextView>(R.id.text_profile_report)
                    if (reportText != null) {
                        reportText.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    override fun setupViews(view: View) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(view),
            this,
            changeQuickRedirect,
            false,
            13069
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.setupViews(view)
        // The lookup goes through this.view rather than the view parameter; the report icon is
        // shown after the base setup has run.
        val reportIcon = this.view?.findViewById<ImageView>(R.id.icon_profile_report)
        if (reportIcon != null) {
            reportIcon.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13063
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.onStop()
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view,
                bundle
            ), this, changeQuickRedirect, false, 13086
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.onViewCreated(view, bundle)
        val id = this.userId
        val secId = this.secUserId
        // A second proxy check, receiving the two ids, can cancel the fetch below independently of
        // the method-level check.
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(id, secId),
            this,
            changeQuickRedirect,
            false,
            13076
        )
        if (patch.isSupported) {
            return
        }

        // Either id is enough, so a secUserId alone still starts the request. The return value of
        // checkNetworkOrToast is not used here, so startRequest runs either way.
        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(secId)) {
            FragmentCheckUtils.checkNetworkOrToast(requireContext())
            dataPresenter.startRequest(id, secId)
        }
    }

    protected override fun handleFollowStatus(followStatus: FollowStatus) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(followStatus),
            this,
            changeQuickRedirect,
            false,
            13071
        )
        if (patchIsSupport.isSupported) {
            return
        }

        val currentUser = getPresenter().currentUser
        // Only events for the user on screen whose status differs from the stored one are applied;
        // anything else is ignored.
        if (currentUser != null && followStatus.userId == currentUser.uid && followStatus.followStatus != currentUser.followStatus) {
            // A stored status of 4 only copies the new status, with no count changes and no
            // updateUser call.
            if (currentUser.followStatus == 4) {
                currentUser.followStatus = followStatus.followStatus
                return
            }
            // Example: a status change from 0 to 1 or 2 gives +1 (followerCount 10 becomes 11). A
            // change to 0 gives -1. Any other value gives 0, which leaves the user untouched,
            // including its followStatus.
            val delta = when (followStatus.followStatus) {
                1,
                2 -> 1
                0 -> -1
                else -> 0
            }
            if (delta != 0) {
                currentUser.followerCount = currentUser.followerCount + delta
                currentUser.fansCount = currentUser.fansCount + delta
                // The first entry that FansListUtils.filterValidFans returns from
                // followerDetailList gets the same delta.
                val fans = FansListUtils.filterValidFans(currentUser.followerDetailList).firstOrNull()
                fans?.fansCount = fans?.fansCount?.plus(delta) ?: 0
                currentUser.followStatus = followStatus.followStatus
                getPresenter().updateUser(currentUser)
            }
        }
    }

    protected override fun handleDiggChanged(diff: Int, aweme: Aweme) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(diff, aweme),
            this,
            changeQuickRedirect,
            false,
            13078
        )
        if (patchIsSupport.isSupported) {
            return
        }

        var currentUser: User? = getPresenter().currentUser
        if (currentUser != null) {
            // totalFavorited changes only when the video's author is the user on screen. Example:
            // 100 with diff -1 becomes 99, while a video by another author leaves it as is.
            val currentUser2 = if (aweme.getAuthorUid() != currentUser?.uid) null else currentUser
            currentUser2?.totalFavorited = currentUser?.totalFavorited?.plus(diff) ?: diff
        }
        // updateUser runs in every case, including when currentUser is null.
        getPresenter().updateUser(currentUser)
    }

    override fun refreshTabs() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13090
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // Does nothing before the fragment is created. Unlike onViewCreated, it does not check for
        // empty ids before requesting.
        if (!isCreated) return
        
        FragmentCheckUtils.checkNetworkOrToast(requireContext())
        dataPresenter.startRequest(this.userId, this.secUserId)
    }

    fun toggleFollow() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 13064
        )
        // A no-op unless both the page (isReady) and its data (isDataReady) are ready, so early
        // calls are dropped rather than queued.
        if (patchIsSupport.isSupported || !isReady || !isDataReady()) {
            return
        }
        
        getPresenter().doToggleFollow()
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(networkState),
            this,
            changeQuickRedirect,
            false,
            13072
        )
        if (patchIsSupport.isSupported) {

            return
        }
        // Retries only when the network becomes available, the fragment is visible and the last
        // load failed.
        if (networkState === NetworkMonitor.NetworkState.NetworkAvailable && fragmentVisible && dataPresenter.loadFailed) {
            refreshTabs()
        }
    }

    /**
     * EventBus delivers the event on the main thread; only the text is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(stringHolder: StringHolder) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(stringHolder),
            this,
            changeQuickRedirect,
            false,
            13099
        )
        if (patchIsSupport.isSupported) {
            return
        }
        eventValue = stringHolder.text
    }

    override fun showUser(user: User?) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(user),
            this,
            changeQuickRedirect,
            false,
            13088
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.showUser(user)
        val id = user?.uid
        if (id != null) {
            val patch2: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(id),
                this,
                changeQuickRedirect,
                false,
                13097
            )
            // The loaded uid replaces userId before initData runs, so initData's non-empty check
            // sees the server's uid.
            if (!patch2.isSupported) {
                this.userId = id
                initData()
                for (fragment in tabFragments) {
                    if (fragment is AwemeListFragment) {
                        fragment.userId = id
                        fragment.isUserReady = true
                    }
                }
            }
        }
        // Refreshes the pager adapter and jumps to the first page without a smooth scroll.
        getPagerAdapter().notifyDataChanged()
        val viewPager = requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        viewPager.setCurrentItem(0, false)
        val patch3: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13068
        )
        if (!patch3.isSupported && !dataLoaded) {
            // Runs once per instance. The tab at index i is marked selected and current when
            // currentPosition equals getCurrentTabIndex() + i; for example, with a tab index of 0
            // and currentPosition 1, only the second tab is marked.
            for ((index,fragment) in tabFragments.withIndex()) {
                if (fragment is AwemeListFragment) {
                    fragment.isSelectedTab = this.currentPosition == this.getCurrentTabIndex() + index
                    fragment.isCurrentTab = this.currentPosition == this.getCurrentTabIndex() + index
                    fragment.userId = this.userId
                    fragment.isUserReady = true
                    fragment.enterMethod = this.enterMethod
                    fragment.loadContent()
                }
            }
            
            val currentUser = getPresenter().currentUser
            if (currentUser != null) {
                // A user whose favorite list is not shown gets a hint set on the tab at index 1.
                if (!currentUser.showFavoriteList ) {
                    (tabFragments.get(1) as AwemeListFragment).hasFavoriteHint = true
                }
            }
            dataLoaded = true
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(bundle),
            this,
            changeQuickRedirect,
            false,
            13065
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.onActivityCreated(bundle)
        // Saved state wins; when the bundle is null or lacks the key, the fragment arguments are
        // used instead.
        userId = bundle?.getString("USER_ID") ?: arguments?.getString("USER_ID")
        secUserId = bundle?.getString("SEC_USER_ID") ?: arguments?.getString("SEC_USER_ID")
    }

    override fun initData() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13070
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // Needs a non-empty userId and runs only once, because the flag is set before
        // super.initData is called.
        if (this.userId.isNullOrEmpty() || userInfoRequested) return
        userInfoRequested = true
        super.initData()
    }

    override fun refreshPage() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13082
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // The count comes from UserManager's current user, not from the presenter's currentUser.
        var currentUser: User? = UserManager.inst().curUser
        if (!isDataReady()) {
            return
        }

        val fragment = findFragment(0)
        if (fragment is AwemeListFragment) {
            (fragment.presenter?.request as PresenterView<*, *>?)?.items2?.size?.let { size ->
                if (currentUser != null && currentUser.awemeCount != size && currentUser.awemeCount < 20) {
                    TerminalMonitor.monitorCommonLog(
                        "aweme_post_display_unnormal_log",
                        JsonBuilder()
                            .put("post_list_size", size.toString())
                            .put("user_aweme_count", currentUser.awemeCount.toString())
                            .build()
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13075
        )
        if (patchIsSupport.isSupported) {
            return
        }

        super.onDestroy()
        // dataPresenter.reset also runs in onDestroyView, so it is called again here.
        dataPresenter.reset()
    }

    override fun loadData() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13093
        )
        if (patchIsSupport.isSupported) {
            return
        }

        
        var tabPos = 0
        // Reuses the fragment already at position 0 if it is an AwemeListFragment, and otherwise
        // creates one sized by tab_bottom_height. getDimension returns pixels as a float, and
        // toInt truncates it.
        val profileListFragment = findFragment(tabPos)
        val profileListFragment2 = if (profileListFragment is AwemeListFragment) {
            profileListFragment
        } else {
            AwemeListFragment.newInstance(
                getResources().getDimension(R.dimen.tab_bottom_height)
                    .toInt(), tabPos, this.userId, false
            )
        }
        // Only the tab at position 0 gets mix support.
        if (CompilationUtils.isMixEnabled()) {
            profileListFragment2.isSupportMix = true
        }

        // The tab at position p counts as selected and primary when currentPosition equals
        // getCurrentTabIndex() + p.
        profileListFragment2.isSelectedTab = this.currentPosition == this.getCurrentTabIndex()

        profileListFragment2.isPrimaryTab = this.currentPosition == this.getCurrentTabIndex()


        val tabPos2 = 1
        // The tab at position 1 is built the same way but without the mix flag.
        val profileListFragment4 = findFragment(tabPos2)
        val profileListFragment5 = if (profileListFragment4 is AwemeListFragment) {
            profileListFragment4
        } else {
            AwemeListFragment.newInstance(
                getResources().getDimension(R.dimen.tab_bottom_height)
                    .toInt(), tabPos2, this.userId, false
            )
        }

        profileListFragment5.isSelectedTab = this.currentPosition == this.getCurrentTabIndex() + tabPos2
        
        profileListFragment5.isPrimaryTab = this.currentPosition == this.getCurrentTabIndex() + tabPos2



        // tabFragments and tabTypes are appended in parallel, so type 0 and type 1 line up with
        // fragment indexes 0 and 1. showUser relies on index 1 being an AwemeListFragment.
        tabFragments.add(profileListFragment2)
        tabTypes.add(0)
        tabFragments.add(profileListFragment5)
        tabTypes.add(1)
    }

    override fun onDestroyView() {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13098
        )
        if (patchIsSupport.isSupported) {
            return
        }

        // Resets the presenter and drops the LoginHelper registration made in onStart.
        super.onDestroyView()
        dataPresenter.reset()
        LoginHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClickData) {
        val patchIsSupport: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(event),
            this,
            changeQuickRedirect,
            false,
            13066
        )
        if (patchIsSupport.isSupported) {
            return
        }

        val currentUser = getPresenter().currentUser
        // A null user counts as followed; only a known user with status 0 counts as not followed.
        var isFollow = true
        if (currentUser != null && currentUser.getFollowStatus() == 0) {
            isFollow = false
        }
        val target = event.target
        // "follow" clicks the button only when not following, and "unfollow" only when following,
        // so repeated events do not flip the state back. Other targets are ignored. The click
        // reaches toggleFollow through the listener set in setupClickListeners.
        when (target) {
            "follow" -> {
                if (!isFollow) {
                    requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button).performClick()
                }
            }
            "unfollow" -> {
                if (isFollow) {
                    requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button).performClick()
                }
            }
        }
    }

    init {
        
        // Links the presenter to this fragment as its model at construction, before any lifecycle
        // callback runs.
        this.dataPresenter = UserInfoPresenter().apply{
            this.model = this@CarPlayProfileFragment2
        }

    }
}
