/*
 * Preloads video through TTVideoEngine. startPreload builds a PreloaderURLItem keyed by the task
 * key, with the task URL as its only URL and VideoPreloadConfig.PLAY_PRELOAD_SIZE as its size
 * rather than task.size. It wraps the callback in a PreloadItemListener and queues the item with
 * addTask. onCancel asks the engine to cancel the key's task on the IO dispatcher.
 */
package app.player.preload.worker

import app.concurrent.CoroutineDispatchers
import app.coroutine.scope.CoroutineScopeHolder
import app.feed.cache.VideoPreloadConfig
import app.feed.preload.task.PreloadCallback
import app.feed.preload.task.PreloadItemListener
import app.feed.preload.task.PreloadTask
import com.ss.ttvideoengine.PreloaderURLItem
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TTPreloader : BasePreloader() {

  override fun onCancel(key: String) {
    // The launch returns at once, so cancelPreloadTask may run after observers have already been
    // told of the cancellation.
    CoroutineScopeHolder.getScope().launch(CoroutineName("tt_preload_cancel")) {
      withContext(CoroutineDispatchers.ioDispatcher) {
        TTVideoEngine.cancelPreloadTask(key)
      }
    }
  }

  override fun startPreload(task: PreloadTask, observer: PreloadCallback) {
    val item = PreloaderURLItem(
      task.key,
      null,
      VideoPreloadConfig.PLAY_PRELOAD_SIZE,
      arrayOf(task.url)
    )
    item.setPriorityLevel(0)
    item.setCallBackListener(
      PreloadItemListener(
        task, observer
      )
    )
    TTVideoEngine.addTask(item)
  }

}
