/*
 * Downloads one DataSpec through a cache-backed data source with ExoPlayer's CacheWriter. Once
 * every byte is cached it records the task key and tells the optional callback it finished. On any
 * error it reports the task as cancelled.
 */
package app.feed.cache

import app.feed.preload.PreloadKeys
import app.feed.preload.task.PreloadCallback
import app.feed.preload.task.PreloadTask
import app.video.cache.DataSourceFactories
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter

/**
 * 视频预下载任务。
 */
class VideoPreloadTask(
        private val spec: DataSpec,
        private val request: PreloadTask,
        private val callback: PreloadCallback?,
) : Runnable {

    override fun run() {
        // A fresh data source is made for each run and closed in the finally block.
        val source = DataSourceFactories.createCacheFactory().createDataSource()
        // cache() blocks until the data is cached or fails, and an exception thrown by
        // onPreloadFinished also lands in this catch and triggers onPreloadCancelled.
        try {
            CacheWriter(
                    source,
                    spec,
                    null
            ) { length, bytesCached, newBytesCached ->
                if (bytesCached == length) {
                    //缓存完成
                    Logger.d("VideoPlayFlow", "exo preload finish, key ${request.key}, cacheSize ${VideoPreloadConfig.cacheSize} B")

                    //预下载完成回调
                    PreloadKeys.instance.addKey(request.key)

                    // The key is recorded before the callback runs, so the callback already sees
                    // the video as preloaded.
                    callback?.onPreloadFinished(request)
                }
            }.cache()
        } catch (e: Exception) {
            //预下载失败
            callback?.onPreloadCancelled(request)
        } finally {
            // Close errors are ignored so they cannot replace the outcome already reported.
            try {
                source.close()
            } catch (ignored: Exception) {
            }
        }
    }

}
