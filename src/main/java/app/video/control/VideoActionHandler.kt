/*
 * Carries out control actions, named by the string target of a ClickData event, on a feed panel,
 * its current video holder and the shared PlayerController, and reports some of them to stats with
 * a "voice" source. The object also holds scheme-based control URLs and a table that maps each
 * action name to one of two three-flag lists. handleVideoAction logs the target, then a when over
 * it picks at most one branch; any target with no branch is only logged. Most branches fetch the
 * panel's current video holder and do nothing when there is none. Every guarded step is skipped
 * when PatchProxy.proxy reports the call as supported.
 */
package app.video.control

import android.view.View
import app.collect2.CollectFeatureGate
import app.theme.appearance.flavor.FlavorChecker
import app.feed.event.PayloadHolder
import app.flow.reducer.PlayerController
import app.feed.autoslide.AutoSlideStats
import app.view.anim.AwemeFilter
import app.carplay.dialog.AutoPlayManager
import app.login.guide2.SingletonHolder
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel
import app.net.ToastUtils
import org.greenrobot.eventbus.EventBus

object VideoActionHandler {
    /**
     * Shared by the PatchProxy.proxy checks in handleVideoAction and its two local functions; the
     * panel and holder checks pass their own class's field instead.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Each URL is FlavorChecker.SCHEME, then "://control/", then an action name that is also a key
     * of ACTION_FLAG_MAP, so DIGG_URL ends in "control/digg" and matches the "digg" entry.
     */
    @JvmField
    val AWEME_URL = FlavorChecker.SCHEME + "://control/aweme"
    @JvmField
    val AWEME_CLOSE_URL = FlavorChecker.SCHEME + "://control/aweme_close"
    @JvmField
    val RESUME_PLAY_URL = FlavorChecker.SCHEME + "://control/resume_play"
    @JvmField
    val PAUSE_PLAY_URL = FlavorChecker.SCHEME + "://control/pause_play"
    @JvmField
    val PREVIOUS_FEED_URL = FlavorChecker.SCHEME + "://control/previous_feed"
    @JvmField
    val NEXT_FEED_URL = FlavorChecker.SCHEME + "://control/next_feed"
    @JvmField
    val BACK_URL = FlavorChecker.SCHEME + "://control/back"
    /**
     * Holds a %s placeholder, so it must be formatted with the keyword before use, e.g. "cats"
     * gives "...control/search?keyword=cats"; nothing here encodes the keyword.
     */
    @JvmField
    val SEARCH_URL = FlavorChecker.SCHEME + "://control/search?keyword=%s"
    /**
     * Ends in "?", so callers append their own query parameters directly after it.
     */
    @JvmField
    val SWITCH_TAB_URL = FlavorChecker.SCHEME + "://control/switch_tab?"
    @JvmField
    val DIGG_URL = FlavorChecker.SCHEME + "://control/digg"
    @JvmField
    val UNDIGG_URL = FlavorChecker.SCHEME + "://control/undigg"
    @JvmField
    val FOLLOW_URL = FlavorChecker.SCHEME + "://control/follow"
    @JvmField
    val UNFOLLOW_URL = FlavorChecker.SCHEME + "://control/unfollow"
    @JvmField
    val OPEN_COMMENT_URL = FlavorChecker.SCHEME + "://control/open_comment"
    @JvmField
    val CLOSE_COMMENT_URL = FlavorChecker.SCHEME + "://control/close_comment"
    @JvmField
    val OPEN_MY_PUBLISH_URL = FlavorChecker.SCHEME + "://control/open_my_publish"
    @JvmField
    val OPEN_MY_FAVORITE_URL = FlavorChecker.SCHEME + "://control/open_my_favorite"
    @JvmField
    val OPEN_MY_COLLECT_URL = FlavorChecker.SCHEME + "://control/open_my_collect"
    @JvmField
    val COLLECT_URL = FlavorChecker.SCHEME + "://control/collect"
    @JvmField
    val UNCOLLECT_URL = FlavorChecker.SCHEME + "://control/uncollect"
    @JvmField
    val AUTO_PLAY_OPEN_URL = FlavorChecker.SCHEME + "://control/auto_play_open"
    @JvmField
    val AUTO_PLAY_STOP_URL = FlavorChecker.SCHEME + "://control/auto_play_stop"
    @JvmField
    val CLOSE_LOGIN_PAGE_URL = FlavorChecker.SCHEME + "://control/close_login_page"
    @JvmField
    val OPEN_HOT_SPOT_LIST_URL =
        FlavorChecker.SCHEME + "://control/open_hot_spot_list"

    @JvmField
    val PLAY_HOT_SPOT_VIDEO_URL =
        FlavorChecker.SCHEME + "://control/play_hot_spot_video"

    /**
     * Both flag lists have three entries and differ only in the second one, which is false here
     * and true in PANEL_ACTION_FLAGS.
     */
    @JvmField
    val FEED_ACTION_FLAGS = listOf(true, false, false)
    @JvmField
    val PANEL_ACTION_FLAGS = listOf(true, true, false)
    /**
     * Lists 17 action names under FEED_ACTION_FLAGS and 13 under PANEL_ACTION_FLAGS, with each
     * name given once; get returns null for any name not listed. Some keys, such as
     * "go_to_detail", have no URL constant above.
     */
    @JvmField
    val ACTION_FLAG_MAP = mapOf(
        "aweme" to FEED_ACTION_FLAGS,
        "aweme_close" to FEED_ACTION_FLAGS,
        "resume_play" to FEED_ACTION_FLAGS,
        "pause_play" to FEED_ACTION_FLAGS,
        "previous_feed" to FEED_ACTION_FLAGS,
        "next_feed" to FEED_ACTION_FLAGS,
        "collect" to FEED_ACTION_FLAGS,
        "uncollect" to FEED_ACTION_FLAGS,
        "open_my_favorite" to FEED_ACTION_FLAGS,
        "open_my_collect" to FEED_ACTION_FLAGS,
        "close_login_page" to FEED_ACTION_FLAGS,
        "back" to FEED_ACTION_FLAGS,
        "go_to_detail" to FEED_ACTION_FLAGS,
        "auto_play_open" to FEED_ACTION_FLAGS,
        "auto_play_stop" to FEED_ACTION_FLAGS,
        "digg" to FEED_ACTION_FLAGS,
        "undigg" to FEED_ACTION_FLAGS,
        "search" to PANEL_ACTION_FLAGS,
        "go_to_teen" to PANEL_ACTION_FLAGS,
        "go_to_nearby" to PANEL_ACTION_FLAGS,
        "switch_tab" to PANEL_ACTION_FLAGS,
        "open_comment" to PANEL_ACTION_FLAGS,
        "close_comment" to PANEL_ACTION_FLAGS,
        "go_to_follow" to PANEL_ACTION_FLAGS,
        "go_to_recommend" to PANEL_ACTION_FLAGS,
        "follow" to PANEL_ACTION_FLAGS,
        "unfollow" to PANEL_ACTION_FLAGS,
        "open_my_publish" to PANEL_ACTION_FLAGS,
        "open_hot_spot_list" to PANEL_ACTION_FLAGS,
        "play_hot_spot_video" to PANEL_ACTION_FLAGS
    )

    /**
     * Branches on event.target by exact string match. Inside the holder lambdas, which run inline,
     * a bare return leaves handleVideoAction itself, so nothing after that branch runs.
     */
    @JvmStatic
    fun handleVideoAction(event: ClickData, panel: BaseListFragmentPanel) {
        if (PatchProxy.proxy(arrayOf(event, panel), null, changeQuickRedirect, true, 13790).isSupported) {
            return
        }
        val eventType = event.target
        Logger.i("VideoPlayFlow", "handleVideoAction, event type: $eventType")
        // Local function whose return only leaves this function. It restarts playback when the
        // player is not in a resumable state and resumes it when it is paused.
        val playOrResume = fun() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13788).isSupported) {
                return
            }
            when {
                // While preparing, starting or released, a resume call would not apply, so the
                // current feed holder's aweme is played again from holder.currentPosition. This
                // happens only when that holder is a VideoControlViewHolder; otherwise nothing
                // happens.
                PlayerController.isPreparingState() || PlayerController.isStartingState() || PlayerController.isReleased() -> {
                    if (!PatchProxy.proxy(arrayOf(), panel, BaseListFragmentPanel.changeQuickRedirect, false, 15746).isSupported) {
                        panel.getCurrentFeedHolder()?.let { holder ->
                            if (holder is VideoControlViewHolder) {
                                PlayerController.play(holder.aweme, holder.currentPosition)
                            }

                        }
                    }
                }
                // Paused is checked after the restart states, so a player matching both would be
                // restarted, not resumed. Any other state is refused and only logged.
                PlayerController.isPaused() -> PlayerController.resume(true, true)
                else -> Logger.d("VideoPlayFlow", "forbid resumeOrPlay")
            }
        }
        val playOrResumeCompat = fun() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13789).isSupported) {
                return
            }
            // A boolean resource picks the behaviour: when it is true, resume_play uses the
            // combined play-or-resume logic, and otherwise it always calls a plain resume, even in
            // states where that does nothing.
            if (AwemeApplication.getApplication().getResources().getBoolean(R.bool.should_voice_control_combined_resume_and_play)) {
                playOrResume()
            } else {
                PlayerController.resume(true, true)
            }
        }
        when (eventType) {
            "resume_play" -> {
                // The third argument is false for resume and true for pause (next branch). The
                // fourth is true only when panel.pageType equals 2.
                AutoSlideStats.instance.reportClickPause(panel.enterFrom, "voice", false, panel.pageType == 2, panel.getPageName())
                playOrResumeCompat()
            }
            "pause_play" -> {
                AutoSlideStats.instance.reportClickPause(panel.enterFrom, "voice", true, panel.pageType == 2, panel.getPageName())
                PlayerController.pauseByUser(true, true)
            }
            "next_feed" -> {
                // Unlike previous_feed, this branch has no bounds check here; any limit is left to
                // scrollToNext.
                panel.scrollToNext()
            }
            "previous_feed" -> {
                if (!PatchProxy.proxy(arrayOf(), panel, BaseListFragmentPanel.changeQuickRedirect, false, 15783).isSupported) {
                    // Reads the index before dismissing the comment fragment, so the step back is
                    // measured from the page shown when the action arrived.
                    val currentItem = panel.mViewPager.getCurrentItem()
                    panel.dismissCommentFragment()
                    // Index 0 has no earlier item, so a toast is shown and nothing moves. For
                    // example, index 3 smoothly scrolls to 2 and reports one play-previous.
                    if (currentItem != 0) {
                        panel.mViewPager.setCurrentItem(currentItem - 1, true)
                        panel.playReporter.reportPlayPrev()
                    } else {
                        panel.showToast("已经是第一个视频了")
                    }
                }
            }
            "auto_play_stop" -> {
                panel.getVideoHolder()?.let { videoHolder ->
                    if (!PatchProxy.proxy(arrayOf(), videoHolder, VideoViewHolder.changeQuickRedirect, false, 15565).isSupported) {
                        ToastUtils.show(videoHolder.context2, R.string.already_cancel_carousel)
                        AutoPlayManager.disable()
                        val stats = AutoSlideStats.instance
                        val from = videoHolder.enterFrom
                        // True only when the holder's position2 equals 2; it goes to
                        // reportAutoClick as the last argument, after the enabled flag, which is
                        // false here.
                        val `as` = videoHolder.position2 == 2
                        stats.reportAutoClick(from, "voice", false, `as`)
                    }
                }
            }
            "close_login_page" -> {
                EventBus.getDefault().post(SingletonHolder)
            }
            "auto_play_open" -> {
                panel.getVideoHolder()?.let { videoHolder ->
                    if (!PatchProxy.proxy(arrayOf(), videoHolder, VideoViewHolder.changeQuickRedirect, false, 15589).isSupported) {
                        ToastUtils.show(videoHolder.context2, R.string.already_carousel)
                        // Mirrors auto_play_stop with the opposite toast, enable instead of
                        // disable, and true as the enabled flag in the report.
                        AutoPlayManager.enable()
                        val stats = AutoSlideStats.instance
                        val from = videoHolder.enterFrom
                        val `as` = videoHolder.position2 == 2
                        stats.reportAutoClick(from, "voice", true, `as`)
                    }
                }
            }
            "digg" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (!PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15608).isSupported) {
                        // digg and undigg post the same value to collectSuccess, so only this
                        // guard sets the direction: digg acts only when getUserDigg() is 0, and
                        // undigg only when it is 1. A repeated digg on an item already at 1 does
                        // nothing.
                        if (holder.currentAweme.getUserDigg() == 0) {
                            holder.viewModel.collectSuccess.postValue(true)
                        }
                    }
                }
            }
            "undigg" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (!PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15602).isSupported) {
                        if (holder.currentAweme.getUserDigg() == 1) {
                            holder.viewModel.collectSuccess.postValue(true)
                        }
                    }
                }
            }
            "follow" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (!PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15607).isSupported) {
                        // Proceeds only when the author's follow status is 0. This return exits
                        // handleVideoAction, so a status of 1, for example, ends the whole call.
                        if (!holder.currentAweme.author.getFollowStatus().let { it == 0 }) return
                        holder.viewModel.collectActive.postValue(true)
                    }
                }
            }
            "unfollow" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (!PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15572).isSupported) {
                        // The opposite guard to follow: it proceeds only when the status is
                        // non-zero, then posts the same collectActive value.
                        if (holder.currentAweme.author.getFollowStatus() == 0) return
                        holder.viewModel.collectActive.postValue(true)
                    }
                }
            }
            "open_comment" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (!PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15584).isSupported) {
                        // Opening comments only posts true to collectLoading; whatever observes it
                        // does the opening.
                        holder.viewModel.collectLoading.postValue(true)
                    }
                }
            }
            "close_comment" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (!PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15573).isSupported) {
                        // Closing goes through the global EventBus with a PayloadHolder built from
                        // 28, not through the holder's view model, so any subscriber registered
                        // for it reacts.
                        EventBus.getDefault().post(PayloadHolder(28))
                    }
                }
            }
            "collect" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15558).isSupported) return
                    // Acts only when the collect feature is open and the item is not yet
                    // collected. It then clicks the collect view, so the view's own click handler
                    // does the work; if the view is not found, nothing happens.
                    val isCollectOpen = CollectFeatureGate.isCollectOpen()
                    if (isCollectOpen && !AwemeFilter.hasCollected(holder.currentAweme)) {
                        holder.mQuickRootView.findViewById<View>(R.id.collect_container_view)?.performClick()
                    }
                }
            }

            "uncollect" -> {
                panel.getVideoHolder()?.let { holder ->
                    if (PatchProxy.proxy(arrayOf(), holder, VideoViewHolder.changeQuickRedirect, false, 15601).isSupported) return
                    val isCollectOpen = CollectFeatureGate.isCollectOpen()
                    // Same click as collect, gated the other way: only an item that is already
                    // collected is clicked, so a repeated uncollect on an uncollected item does
                    // nothing.
                    if (isCollectOpen && AwemeFilter.hasCollected(holder.currentAweme)) {
                        holder.mQuickRootView.findViewById<View>(R.id.collect_container_view)?.performClick()
                    }
                }
            }
        }
    }
}
