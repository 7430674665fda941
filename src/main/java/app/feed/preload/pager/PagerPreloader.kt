/*
 * Warms the video cache for the page after the one on screen once playback has settled. A page
 * callback records the selected position. A player observer restarts a two-second countdown on the
 * main looper each time the player moves into Playing. When the countdown ends, the next video's
 * first URL goes to doAsync, where a CacheWriter stores its opening bytes in the ExoPlayer cache.
 * Nothing happens until start attaches both listeners, and shutdown detaches them again.
 */
package app.feed.preload.pager

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.viewpager2.widget.ViewPager2
import app.concurrent.WeakHolder
import app.concurrent.doAsync
import app.feed.cache.VideoPreloadConfig
import app.feed.preload.task.PreloadController
import app.feed.preload.task.PreloadTasks.computeKey
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import app.flow.reducer.TransitionListener
import app.flow.reducer.VideoUrlProvider
import app.video.cache.DataSourceFactories
import app.video.error.VideoUrlExpiredException
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.ss.android.ugc.aweme.feed.model.Aweme
import statemachine.StateMachine

class PagerPreloader(
  private val pager: ViewPager2,
  private val awemes: List<Aweme>
) :
  PreloadController {

  /**
   * Written by the page callback and read when the delayed task runs; it stays 0 until a page is
   * selected, so before that the task looks at index 1.
   */
  @Volatile
  var currentPosition: Int = 0

  private val pageListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      currentPosition = position
    }
  }

  private val transitionListener = IdlePreloadScheduler(this)

  override fun shutdown() {
    pager.unregisterOnPageChangeCallback(pageListener)
    PlayerController.removeObservers(transitionListener)
  }

  override fun start() {
    pager.registerOnPageChangeCallback(pageListener)
    PlayerController.addObservers(transitionListener)
  }

  private class IdlePreloadScheduler(val preloader: PagerPreloader) : TransitionListener {

    private val preloadedUrls = mutableSetOf<String>()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set to false on the first URL-expired error and set back nowhere in this class, so from then
     * on every delayed task of this scheduler stops before preloading.
     */
    private var isActive = true

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
      val ev = transition.event

      if (ev is PlayerEvent.ErrorHappen && ev.reason is VideoUrlExpiredException) {
        isActive = false
      }

      if (transition.to == PlayerState.Playing) {
        // Drops any task posted earlier under this scheduler as token, so only the latest
        // countdown survives and preloading starts two seconds after the most recent entry into
        // Playing.
        mainHandler.removeCallbacksAndMessages(this)
        // 等待2sec后预加载下一个视频
        mainHandler.postAtTime(NextVideoPreloadTask(this), this, SystemClock.uptimeMillis() + 2_000)
      }
    }

    private class NextVideoPreloadTask(private val scheduler: IdlePreloadScheduler) : Runnable {
      override fun run() {
        val currentPosition = scheduler.preloader.currentPosition
        val type = PlayerController.getPlayerType()
        // Returns early for any player type other than 0, before the list is even looked at.
        if (type != 0) return

        // Needs the scheduler active and a next index in range: at position 4 of a 5-item list, 4
        // + 1 < 5 fails and nothing is preloaded.
        scheduler.preloader.awemes?.takeIf { scheduler.isActive }?.takeIf { currentPosition + 1 < it.size }?.let { list ->
          val aweme = list[currentPosition + 1]
          aweme?.video?.let { video ->
            video.properPlayAddr?.let { videoAddr ->
              videoAddr.urlList?.firstOrNull()?.let { url ->
                val key = computeKey(videoAddr)
                scheduler.preloadedUrls.add(url)
                // The error logger and the cache action are both handed to doAsync with this
                // scheduler as receiver; each is written to take it wrapped in a WeakHolder.
                scheduler.doAsync(PreloadErrorLogger, task = ExoCachePreloadAction(url, key))
              }
            }
          }
        }
      }

      object PreloadErrorLogger : (WeakHolder<IdlePreloadScheduler>, Throwable) -> Unit {
        override fun invoke(holder: WeakHolder<IdlePreloadScheduler>, e: Throwable) = run {
          Logger.d("VideoPlayFlow", "exo preload failed because ${e.message}")
          Unit
        }
      }

      class ExoCachePreloadAction(
        private val url: String,
        private val key: String
      ) : (WeakHolder<IdlePreloadScheduler>) -> Unit {
        /**
         * Caches the range from byte 0 up to VideoPreloadConfig.cacheSize of the CDN URL under the
         * computed key; cache() blocks until that range is stored or throws.
         */
        override fun invoke(p1: WeakHolder<IdlePreloadScheduler>) = run {
          val cdnUrl = VideoUrlProvider.buildUrl(url)
          val dataSpec = DataSpec.Builder()
            .setUri(cdnUrl)
            .setPosition(0)
            // only load first few bytes
            .setLength(VideoPreloadConfig.cacheSize.toLong())
            .setKey(key)
            .setFlags(4)
            .build()
          val dataSource = DataSourceFactories.createCacheFactory().createDataSource()
          val cacheWriter = CacheWriter(dataSource, dataSpec, null, object : CacheWriter.ProgressListener {
            override fun onProgress(
              requestLength: Long,
              bytesCached: Long,
              newBytesCached: Long
            ) {

              // Logs only once the whole requested range is cached, for example requestLength
              // 512000 and bytesCached 512000; partial progress calls log nothing.
              if (bytesCached == requestLength) {
                Logger.d(
                  "VideoPlayFlow",
                  "exo preload finish, key " + key + ", cacheSize " + VideoPreloadConfig.cacheSize + " B"
                )
              }
            }

          })
          cacheWriter.cache()
        }
      }
    }
  }
}
