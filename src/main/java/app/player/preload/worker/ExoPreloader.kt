/*
 * Preloads video into an ExoPlayer cache. startPreload packs the task's URL, key and size into a
 * DataSpec and runs a VideoPreloadTask on the IO pool, which reports back through the given
 * callback. onCancel deletes the key's cached spans off the caller's thread.
 */
package app.player.preload.worker

import app.concurrent.AppExecutors2
import app.concurrent.CoroutineDispatchers
import app.coroutine.scope.CoroutineScopeHolder
import app.player.async.CacheManager
import app.feed.cache.VideoPreloadTask
import app.feed.preload.task.PreloadCallback
import app.feed.preload.task.PreloadTask
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.Cache
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ExoPreloader : BasePreloader() {
  override fun startPreload(task: PreloadTask, observer: PreloadCallback) {
    val preloadTask: Runnable = VideoPreloadTask(
      DataSpec.Builder()
        .setUri(task.url)
        .setPosition(0)
        .setLength(task.size)
        .setKey(task.key)
        .setFlags(4)
        .build(),
      task,
      observer
    )
    AppExecutors2.ioPool.submit(preloadTask)
  }

  override fun onCancel(key: String) {
    // The launch returns at once, so spans may still be cached when BasePreloader.cancel notifies
    // observers.
    CoroutineScopeHolder.getScope().launch(CoroutineName("exo_preload_cancel")) {
      withContext(CoroutineDispatchers.ioDispatcher) {
        val cache: Cache = CacheManager.getCache()
        for (span in cache.getCachedSpans(key)) {
          try {
            cache.removeSpan(span)
          } catch (e: Cache.CacheException) {
            // a span that can't be removed is skipped
          }
        }
      }
    }
  }
}
