/*
 * Runs as a background task that preloads the start of the first aweme's video into the preload
 * buffer. It then flags the next start-up to keep video caches instead of clearing them.
 */
package app.feed.cache

import app.concurrent.WeakHolder
import app.feed.preload.CacheProvider
import app.feed.preload.task.PreloadTasks
import app.monitor.core.AppSettings
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.feed.model.Aweme

class CallState(
    private val awemes: List<Aweme>
) : (WeakHolder<FeedCacheVideoSettings>) -> Unit {

    override fun invoke(holder: WeakHolder<FeedCacheVideoSettings>) {
        // Gated by the preload config and by FeedCacheVideoSettings.isCacheEnabled.
        if (VideoPreloadConfig.cacheEnabled && FeedCacheVideoSettings.isCacheEnabled) {
            Logger.d("FeedCacheVideoHelper", "cache video")
            // Only the first aweme is used, and an empty list makes awemes[0] throw.
            awemes[0].video?.properPlayAddr?.let { addr ->
                PreloadTasks.newPreloadTask(addr, FeedCacheVideoSettings.cacheSize)?.let { task ->
                    CacheProvider.instance.loadBuffer().preload(task)

                    // This is set only when a task was created; FeedCacheVideoSettings.cleanCache
                    // skips one clear on seeing it and resets it to false.
                    AppSettings.getInstance().shouldSkipClearVideoCaches.set(true)
                }
            }
        }
    }

}
