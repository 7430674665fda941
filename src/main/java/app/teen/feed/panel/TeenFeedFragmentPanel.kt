/*
 * Drives the teen feed's list and reacts to events for it. It reads the TeenModeViewModel obtained
 * from its owning fragment, which is the one the fragment flags on an age change. After a refresh
 * it uses that flag for a one-time toast. On each resume it compares the current user with the
 * last one seen: a new user triggers a teen info fetch, and the same user gets the profile popup
 * attempt. Two EventBus subscribers on the main thread handle dislike and report events, but only
 * while the panel is shown.
 */
package app.teen.feed.panel

import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.WeakHandler
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.profile.api.UserManager
import app.carplay.report.CarPlayReportEvent
import app.carplay.report.ReportPlaceholder
import app.feed.event.DislikeAwemeEvent
import app.teen.mode.cache.TeenCache
import app.monitor.core.AppSettings
import teen.mode.viewmodel.TeenModeViewModel
import teen.profile.popup.TeenProfilePopupManager
import base.toast.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeenFeedFragmentPanel(eventType: String, pageType: Int) :
    FullFeedFragmentPanel(eventType, pageType) {

    /**
     * TeenUserFetchedCallback posts its popup check through this handler.
     */
    val handler2 = WeakHandler(this)

    private val teenViewModel: TeenModeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The cast throws if the panel is hosted by any other fragment type.
        TeenModeViewModel.obtain(fragment as TeenFeedFragment)
    }

    /**
     * Starts null, so TextUtils.equals fails on the first resume and that resume always counts as
     * a user change.
     */
    private var lastUserId: String? = null

    override fun destroyView() {
        super.destroyView()
    }

    override fun onRefreshResult(list: List<Aweme>?, z: Boolean) {
        super.onRefreshResult(list, z)
        // One-shot: clearing the flag keeps later ordinary refreshes from showing the toast.
        if (teenViewModel.enabled) {
            ToastMaker.makeText(activity, R.string.teen_feed_refresh_success_when_age_changed).show()
            teenViewModel.enabled = false
        }
    }

    override fun resume() {
        super.resume()
        Logger.d("lmx", "teen feed fragment panel onResume")
        // Example: logged out, the first resume sees "device_default_id" and fetches. A second
        // resume matches and tries the popup. Logging in as another user makes the ids differ, so
        // it fetches again.
        val needRecommend = checkUser()
        if (needRecommend) {
            TeenCache.fetchTeen(TeenUserFetchedCallback(this))
        } else {
            Logger.d("TeenProfilePopup", "TeenRecommendFeed handlePageResume tryPopupProfileEditGuidePage")
            TeenProfilePopupManager.instance.tryShow()
        }
    }

    private fun checkUser(): Boolean {
        val userManager = UserManager.inst()
        val curUserId: String = if (userManager.isLogin) {
            UserManager.inst().curUserId
        } else {
            "device_default_id"
        }
        // true when the current user differs from the one seen last time
        return if (TextUtils.equals(lastUserId, curUserId)) {
            false
        } else {
            lastUserId = curUserId
            true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DislikeAwemeEvent) {
        if (!userVisible) {
            return
        } else {
            val currentHolder = getCurrentFeedHolder()
            // The current holder is told it is user-visible only for a clean event.
            currentHolder?.setUserVisible(event.isClean)
            AppSettings.getInstance().hasLongPressedDislike.set(true)
            if (event.isClean) {
                // A clean event refreshes the feed instead of passing a dislike result.
                setRefreshing0()
            } else {
                if (event.awemeId == "teen") {
                    // Only an event whose awemeId equals "teen" forwards its dislike flag; any
                    // other id reports false with no reason.
                    super.onMoreDialogResult(event.isDislike, "dislike")
                } else {
                    super.onMoreDialogResult(false, null)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportPlaceholder?) {
        if (event == null || !isHostVisible || !userVisible) {
            return
        }
        val currentHolder = getCurrentFeedHolder()
        // When there is no holder or no aweme, nothing is reported.
        if (currentHolder?.aweme != null) {
            val aweme = currentHolder.aweme!!
            EventBus.getDefault().post(CarPlayReportEvent(aweme, 0))
        }
    }

}
