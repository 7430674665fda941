/*
 * Manages preloading around repeat videos as the feed pager moves. start registers a page callback
 * that records the selected position plus a player observer, and shutdown removes both and cancels
 * the pending job. Each auto-play transition into Playing may clear the previous repeat video's
 * key from the store and may launch a preload for the current one.
 */
package app.feed.preload.pager

import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.CacheProvider
import app.feed.preload.task.PreloadController
import app.feed.preload.task.PreloadTasks
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import app.flow.reducer.TransitionListener
import app.view.anim.isRepeatVideo
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import statemachine.StateMachine

// 프리로드를 시작할 최소 영상 길이
private const val MIN_DURATION = 30000

@Suppress("RedundantVisibilityModifier")
public class RepeatPlayPreloadPresenter(
    private val scope: CoroutineScope,
    private val pager: ViewPager2,
    private val awemes: List<Aweme>,
) : PreloadController {
    internal val store = CacheProvider.instance.loadBuffer()

    override fun start() {
        pager.registerOnPageChangeCallback(pageChangeListener)
        PlayerController.addObservers(transitionListener)
    }

    /**
     * Volatile so that a write from the page callback is visible wherever the observer reads it.
     */
    @Volatile
    private var currentPage = 0

    inner class RepeatPlayObserver : TransitionListener {
        val presenter: RepeatPlayPreloadPresenter
            get() = this@RepeatPlayPreloadPresenter

        override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
            with(transition) {
                when {
                    // 자동 재생으로 넘어가면 이전 반복 영상의 프리로드를 정리하고, 현재 영상이 충분히 길면 프리로드를 시작합니다.
                    action is PlayerAction.AutoPlayAction && to == PlayerState.Playing -> {
                        // The item before the current page: on page 4, index is 3; on page 0 it is
                        // -1, which the range check skips.
                        val index = currentPage - 1
                        if (index in awemes.indices && awemes[index].isRepeatVideo) {
                            preloadJob?.cancel()
                            awemes[index].video?.properPlayAddr?.let(PreloadTasks::computeKey)?.let {
                                // The key is removed when the store reports hasKey true or
                                // isKeyLoaded false; a video without a play address skips this
                                // step.
                                if (store.hasKey(it) || !store.isKeyLoaded(it)) store.removeKey(it)
                            }
                        }
                        if (currentPage in awemes.indices && awemes[currentPage].isRepeatVideo) {
                            // Only repeat videos whose videoLength is at least MIN_DURATION get a
                            // job: 30000 qualifies, 29999 does not.
                            awemes[currentPage].video?.takeIf { it.videoLength >= MIN_DURATION }?.let { video -> preloadJob = scope.launch { maybeDelayPreloadCurrent(video) } }
                        }
                    }
                }
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) { currentPage = position }
    }
    private val transitionListener = RepeatPlayObserver()
    private var preloadJob: Job? = null

    override fun shutdown() {
        pager.unregisterOnPageChangeCallback(pageChangeListener)
        PlayerController.removeObservers(transitionListener)
        preloadJob?.cancel()
    }
}
