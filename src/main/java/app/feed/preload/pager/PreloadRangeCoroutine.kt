/*
 * Refills the paused preloader's task list after a delay of VideoPreloadConfig.preloadSize. It
 * clears the list, asks the store to preload each preloadable video among the next preloadThreads
 * positions, and keeps only the tasks the store accepted.
 */
package app.feed.preload.pager

import app.feed.cache.VideoPreloadConfig
import app.feed.preload.task.PreloadTasks.newPreloadTask
import app.launch.isPreloadable
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

// 延迟后为当前位置之后的视频重新创建预加载Task
internal suspend fun PausedPreloader.preloadRange(currentIndexRef: Ref.IntRef) {
  delay(VideoPreloadConfig.preloadSize)
  tasks.clear()

  // With index 3, preloadThreads 2 and 10 videos, indices 4 and 5 are tried; index -1 starts at 0,
  // and at the last index the range is empty.
  val fromIndex = max(currentIndexRef.element + 1, 0)
  val endIndex = min(currentIndexRef.element + 1 + VideoPreloadConfig.preloadThreads, awemes.size)
  for (index in fromIndex until endIndex) {
    if (awemes[index].isPreloadable) {
      awemes[index].video?.let { video ->
        video.properPlayAddr?.let { videoAddr ->
          newPreloadTask(videoAddr)?.let { task ->
            if (taskQueue.preload(task)) {
              tasks.add(task)
            }
          }
        }
      }
    }
  }
}
