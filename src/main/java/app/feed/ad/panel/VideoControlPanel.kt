/*
 * Pauses and resumes feed playback around ViewPager2 drags and network changes, and runs a
 * preloader only while the panel is resumed. bindViews registers a page callback: a drag start
 * arms a pause that fires on the first real pixel movement, and going idle resumes playback if no
 * page was selected during the drag. resume and pause start and stop the lazily built preloader,
 * and a running flag keeps the two calls paired. On network loss the current item is saved and
 * playback paused; on recovery playback resumes on that item or starts on the newly current one.
 */
package app.feed.ad.panel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.concurrent.ActivityTracker
import app.feed.cache.VideoPreloadConfig
import app.feed.holder2.ScreenCleanListener
import app.feed.holder2.ScreenCleanRegistry
import app.feed.preload.PreloaderFactory
import app.feed.preload.pager.CompositePreloader
import app.feed.preload.task.PresenterFactory
import app.flow.reducer.PlayerController
import app.network.monitor.NetworkMonitor.NetworkState
import app.theme.appearance.flavor.FlavorChecker
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.ActivityMonitor
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

abstract class VideoControlPanel(eventType: String, type: Int) :
    BaseListFragmentPanel(eventType, type), ScreenCleanRegistry {

    /**
     * Built on first use without locking, so first access must come from one thread; it reads
     * fragment, mViewPager and adapter, so those must exist by then. Only startExecutor and
     * shutdownExecutor reach it, and both return early when caching is disabled, so then it is
     * never built.
     */
    private val lazyStrategy: CompositePreloader by lazy(LazyThreadSafetyMode.NONE) {
        PreloaderFactory.createPreloader(
            fragment.lifecycleScope,
            mViewPager,
            adapter.awemeList,
            PresenterFactory.strategies
        )
    }

    /**
     * Lets the first resume start the preloader even when userVisible is false.
     */
    private var isFirstEnter = true
    /**
     * Item index saved when the network is lost and compared on recovery.
     */
    private var savePosition = 0
    /**
     * Set when a drag starts and cleared when a page is selected, so it is still true at idle only
     * if the drag ended on the same page.
     */
    private var callOnDragging = false
    private var isExecutorRunning = false
    @JvmField
    val panelListeners = mutableListOf<ScreenCleanListener>()

    override fun shouldObserveLifecycle(): Boolean = true

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        super.bindViews(view, savedInstanceState)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            var lastScrollOffset = 0

            var isDrag = false

            var unScroll = false

            /**
             * p0 是scroll position；p1 是offset，由上一个position滚动过来，p1则由1滚动至0  p2 是offset(像素值)
             */
            override fun onPageScrolled(
                p0: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Logger.i(
                    "VideoPlayFlow",
                    "onPageScrolled, p0 is $p0, p1 is $positionOffset, offset is $positionOffsetPixels, callOnIdel is $callOnDragging"
                )
                // A callback with no pixel change since the last recorded offset is ignored, so a
                // drag that has not moved yet does not pause playback.
                val offsetDiff = positionOffsetPixels - this.lastScrollOffset
                this.unScroll = (offsetDiff == 0)
                if (this.unScroll) {
                    return
                }
                // the first real movement after a drag starts pauses playback
                if (isDrag) {
                    PlayerController.pause(false)
                    // Cleared so one drag pauses at most once.
                    isDrag = false
                }
                this.lastScrollOffset = positionOffsetPixels
            }

            override fun onPageSelected(position: Int) {
                // A page change means the drag left the old video, so going idle must not resume
                // it.
                callOnDragging = false
            }


            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    Logger.i(
                        "VideoPlayFlow",
                        "onPageScrollStateChanged callOnDragging: PlayerController.pause"
                    )
                    callOnDragging = true
                    isDrag = true
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (callOnDragging) {
                        Logger.i(
                            "VideoPlayFlow",
                            "onPageScrollStateChanged callOnIdle: PlayerController.resume"
                        )
                        PlayerController.resume(true, false)
                    }
                    // Clears a drag that never moved, so later scrolling does not trigger its
                    // pause.
                    isDrag = false
                }
            }
        })
    }

    private fun shutdownExecutor() {
        // With caching disabled, neither call does anything.
        if (!VideoPreloadConfig.cacheEnabled) {
            return
        }
        if (!isExecutorRunning) {
            return
        }
        getStrategy().shutdown()
        isExecutorRunning = false
    }

    private fun startExecutor() {
        if (!VideoPreloadConfig.cacheEnabled) {
            return
        }
        if (isExecutorRunning) {
            return
        }
        getStrategy().start()
        isExecutorRunning = true
    }

    override fun resume() {
        super.resume()

        // After the first entry, preloading only starts when the panel is visible to the user.
        if (isFirstEnter || userVisible) {
            startExecutor()

            isFirstEnter = false
        }
    }

    override fun pause() {
        super.pause()
        shutdownExecutor()
    }

    /**
     * Forgets the network-loss position and a drag in progress, as a refresh from the top does.
     */
    fun resetPanel() {
        savePosition = 0
        callOnDragging = false
    }

    /**
     * Tells each registered holder that the page is back in view, so a stopped one attaches again.
     */
    fun dispatchPageResume() {
        // Iterates a copy so a listener may add or remove listeners during its callback without a
        // ConcurrentModificationException.
        panelListeners.toList().forEach { it.onCleanStart() }
    }

    /**
     * 移除Observer
     */
    override fun removeListener(observer: ScreenCleanListener) {
        panelListeners.remove(observer)
    }

    /**
     * 添加Observer
     */
    override fun addListener(observer: ScreenCleanListener) {
        // Duplicates are ignored so each listener is notified once per dispatch.
        if (!panelListeners.contains(observer)) {
            panelListeners.add(observer)
        }
    }


    override fun onNetworkStateChanged(state: NetworkState) {
        super.onNetworkStateChanged(state)

        // whether this panel is currently in the foreground and may play
        fun backSwitchCheck(): Boolean {
            val flag: Boolean
            val activity = this.activity
            // On that platform, foreground means the tracked current activity is this one and the
            // app is not in the background; otherwise the panel must be user-visible, the app not
            // in the background, and the activity in front, where a non-AmeSSActivity counts as in
            // front.
            if (FlavorChecker.isBux10Platform()) {
                flag = ActivityTracker.getCurrentActivity() == activity && !ActivityTracker.isBackground
            } else {
                if (!userVisible) {
                    return false
                }
                if (ActivityMonitor.getInstance().isAppBackground) {
                    return false
                }
                val aweSSActivity = activity as? AmeSSActivity
                flag = aweSSActivity?.isFront ?: true
            }
            return flag
        }


        if (state == NetworkState.NetworkAvailable) {
            if (!backSwitchCheck()) {
                return
            }
            // With an empty list there is nothing to play, so the feed is refreshed instead.
            if (this.adapter != null && this.adapter.itemCount <= 0) {
                (fragment as? BaseFeedListFragment<*, *>)?.refreshFeed(false)
                return
            }

            val baseFeedViewHolder = getCurrentFeedHolder()
            // Example: lost at item 3 and still on item 3, playback resumes; scrolled to item 5
            // meanwhile, item 5 starts from 0.
            if (savePosition == getCurrentItem()) {
                Logger.i("VideoPlayFlow", "netState change, resume play")
                // If the player is still preparing or starting, playback is started again from 0
                // instead of resumed.
                if (PlayerController.isPreparingState() || PlayerController.isStartingState()) {
                    if (baseFeedViewHolder != null) {
                        PlayerController.startPlay(baseFeedViewHolder.getAweme(), 0)
                    }
                } else {
                    PlayerController.resume(true, false)
                }
            } else if (baseFeedViewHolder != null) {
                Logger.i("VideoPlayFlow", "netState change, start play")
                PlayerController.startPlay(baseFeedViewHolder.getAweme(), 0)
            }
            // Example: on item 9 of 10 items, 9 + 1 >= 10, so the refresh indicator is shown.
            if (this.mViewPager.currentItem + 1 >= this.adapter.itemCount) {
                setRefreshing(true)
            }

        } else if (state == NetworkState.NetworkLost) {
            Logger.i("VideoPlayFlow", "netState change, network unavailable, pause play")
            // Saved so recovery can tell whether the user scrolled while offline.
            savePosition = getCurrentItem()
            PlayerController.pause(true)
        }

    }


    override fun onStop() {
        super.onStop()
        Logger.i("VideoPlayFlow", "VideoControlFragmentPanel onStop, resetAudioStatus")
        AudioManagerHelper.getInstance().resetAudioStatus()
    }

    private fun getStrategy() = lazyStrategy
}
