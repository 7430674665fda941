/*
 * Preloads the next pager item after the player auto-plays the current one. start registers a page
 * callback that records the selected index, and a player observer. shutdown unregisters both and
 * cancels any pending preload. On each auto-play transition into Playing, the observer may drop
 * the current video's cache entry. It then launches a job that preloads the next item's play
 * address, but only when that item is a video and a task can be built.
 */
package app.feed.preload.pager

import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.CacheProvider
import app.feed.preload.task.PreloadController
import app.feed.preload.task.PreloadTasks.computeKey
import app.feed.preload.task.PreloadTasks.newPreloadTask
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import app.flow.reducer.TransitionListener
import app.view.anim.AwemeFilter
import app.view.anim.launch
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import statemachine.StateMachine

class PlayIdlePreloadNextItemPresenter(
    private val coroutineScope: CoroutineScope,
    private val pager2: ViewPager2,
    private val awemes: List<Aweme>
) : PreloadController {
    @Volatile
    var currentIndex: Int = 0

    /**
     * Only the most recently launched job is kept, so the next auto-play or shutdown can cancel
     * it.
     */
    private var preloadJob: Job? = null

    /**
     * Shared with the preload extension, which sends tasks to this buffer through presenter.cache.
     */
    internal val cache = CacheProvider.instance.loadBuffer()

    private val pageChangeCallback = PageChangeCallback()

    private val playerObserver = PlayerObserver()

    override fun shutdown() {
        pager2.unregisterOnPageChangeCallback(pageChangeCallback)
        PlayerController.removeObservers(playerObserver)
        preloadJob?.cancel()
    }

    override fun start() {
        pager2.registerOnPageChangeCallback(pageChangeCallback)
        PlayerController.addObservers(playerObserver)
    }

    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            currentIndex = position
        }
    }

    inner class PlayerObserver : TransitionListener {
        val presenter: PlayIdlePreloadNextItemPresenter
            get() = this@PlayIdlePreloadNextItemPresenter

        override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
            val action = transition.action
            val state = transition.to
            if (action is PlayerAction.AutoPlayAction && state == PlayerState.Playing) {
                val index = currentIndex
                if (index >= 0 && awemes.size > index && AwemeFilter.isVideo(awemes[currentIndex])) {
                    // The pending preload is cancelled only when the current item is a video;
                    // otherwise the old job keeps running until replaced below.
                    preloadJob?.cancel()
                    awemes[currentIndex].video?.properPlayAddr?.let { playAddr ->
                        // Drop the current item's cache entry when it is present or not fully loaded
                        computeKey(playAddr)?.let {
                            if (cache.hasKey(it) || !cache.isKeyLoaded(it)) {
                                cache.removeKey(it)
                            }
                        }
                    }
                }
                // This runs even when the current item was skipped above. Example: with 5 items
                // and currentIndex 4, nextIndex is 5, size <= nextIndex holds, and nothing is
                // launched.
                val nextIndex = currentIndex + 1
                if (nextIndex < 0 || awemes.size <= nextIndex || !AwemeFilter.isVideo(awemes[nextIndex])) {
                    return
                }
                val playAddr = awemes[nextIndex].video?.properPlayAddr ?: return
                val task = newPreloadTask(playAddr) ?: return
                // The new job replaces the stored reference, so only this one can be cancelled
                // later.
                preloadJob = coroutineScope.launch { maybePreloadNextItem(task) }
            }
        }
    }
}
