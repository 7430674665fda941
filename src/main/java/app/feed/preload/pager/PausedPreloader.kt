/*
 * Preloads upcoming videos only while the player is paused. A page callback tracks the selected
 * position. A player observer launches a coroutine on the given scope when a pause that notifies
 * the UI arrives, and every other transition cancels that job and the pending tasks in the shared
 * store buffer. The tasks list remembers what was handed to the store so it can be cancelled
 * later. start attaches both listeners, and shutdown detaches them, cancels and empties the list.
 */
package app.feed.preload.pager

import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.CacheProvider
import app.feed.preload.store.PreloadStoreWrapper
import app.feed.preload.task.PreloadController
import app.feed.preload.task.PreloadTask
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import app.flow.reducer.TransitionListener
import com.ss.android.ugc.aweme.feed.model.Aweme
import statemachine.StateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class PausedPreloader(
  private val scope: CoroutineScope,
  private val pager: ViewPager2,
  val awemes: List<Aweme>
) : PreloadController {

  /**
   * Copy-on-write, so iterating it during cancellation is not disturbed when the coroutine clears
   * or adds tasks.
   */
  val tasks = CopyOnWriteArrayList<PreloadTask>()
  val taskQueue: PreloadStoreWrapper = CacheProvider.instance.loadBuffer()

  @Volatile
  var currentPosition = -1
    private set

  var preloadJob: Job? = null

  private val pageListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      currentPosition = position
    }
  }

  private val transitionListener = object : TransitionListener {
    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
      val event = transition.event
      val action = transition.action
      // 仅在pause消息时预加载
      val shouldPreload = event == PlayerEvent.EnterPaused && (action as? PlayerAction.PauseAction)?.notifyUI == true
      if (shouldPreload) {
        scheduleCachePreload()
      } else {
        cancelPendingTasks()
      }
    }
  }

  private fun scheduleCachePreload() {
    preloadJob = scope.launch { tryPreloadMore() }
  }

  private fun cancelPendingTasks() {
    // The job is cancelled first; then each task that is still queued or not yet loaded is
    // cancelled, leaving alone only tasks that finished loading and left the queue.
    preloadJob?.cancel()
    // 取消除已加载且不在队列中之外的所有Task
    tasks.asSequence().filter { task ->
      return@filter !(!taskQueue.isQueued(task) && taskQueue.isLoaded(task))
    }.forEach(taskQueue::cancel)
  }

  override fun shutdown() {
    pager.unregisterOnPageChangeCallback(pageListener)
    PlayerController.removeObservers(transitionListener)
    // Must come before clear, because once the list is emptied its tasks can no longer be found to
    // cancel.
    cancelPendingTasks()
    tasks.clear()
  }

  override fun start() {
    pager.registerOnPageChangeCallback(pageListener)
    PlayerController.addObservers(transitionListener)
  }
}
