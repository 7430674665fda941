/*
 * Builds the ExoPlayer data source factories for video playback: an upstream network factory,
 * either Cronet or OkHttp, wrapped by a cache factory that reads from CacheManager.autoCache.
 * createCacheFactory hands out one lazily built instance, so the upstream choice made on that
 * first build holds for the rest of the process. Both cache builders block on a locked cache key
 * instead of going straight to upstream.
 */
package app.video.cache

import app.concurrent.AppExecutors2
import app.feed.cache.CacheState
import app.player.async.CacheManager
import app.video.cache.cronet.CronetDataSourceFactory
import app.video.cache.cronet.CronetEngineWrapper
import app.video.cache.okhttp.OkHttpDataSourceFactory
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.net.cronet.NetInitializer
import com.ttnet.org.chromium.net.CronetEngine
import org.chromium.CronetClient

internal object DataSourceFactories {

    /**
     * Both timeouts are 15000 ms, or 15 seconds, and are passed unchanged to whichever upstream
     * factory gets built.
     */
    private const val CONNECTION_TIME_OUT_MS = 15000
    private const val READ_TIME_OUT_MS = 15000

    /**
     * 缓存数据源
     */
    private val cacheWithLoggerLazy = lazy(LoggingCacheFactoryInitializer())

    /**
     * 缓存数据源
     */
    private val cacheFactoryLazy = lazy(CacheFactoryInitializer())

    /**
     * Blocks until network initialization finishes, then asks the client for its engine; a
     * NullPointerException from that lookup yields null.
     */
    fun getCronetEngine(): CronetEngine? {
        var result: CronetEngine? = null
        NetInitializer.waitingForNetInitialize()
        try {
            result = CronetClient.getCronetEngine()
        } catch (ignore: NullPointerException) {
            // 引擎不可用时返回 null
        }
        return result
    }

    /**
     * Returns a new factory on each call, and takes the Cronet path only when the force switch is
     * on.
     */
    fun createUpstreamFactory(): DataSource.Factory {
        return if (ForceCronetSwitch.isForceUseCronet()) {
            val cronetEngine = getCronetEngine()
            val engineWrapper = CronetEngineWrapper(cronetEngine)
            CronetDataSourceFactory(
                engineWrapper,
                AppExecutors2.ioPool,
                CONNECTION_TIME_OUT_MS,
                READ_TIME_OUT_MS,
                true,
                Util.getUserAgent(
                    AwemeApplication.getApplication(),
                    "aweme"
                )
            )
        } else {
            OkHttpDataSourceFactory(
                Util.getUserAgent(
                    AwemeApplication.getApplication(),
                    "aweme"
                ),
                null,
                CONNECTION_TIME_OUT_MS,
                READ_TIME_OUT_MS,
                true
            )
        }

    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers still share one factory.
     */
    fun createCacheFactory(): CacheDataSource.Factory {
        return cacheFactoryLazy.value

    }


    private class LoggingCacheFactoryInitializer : () -> CacheDataSource.Factory {

        /**
         * Each time a read from a cached file starts, it logs the spec and sets the shared cache
         * state to enabled.
         */
        private class TransferStartLogger : NoOpTransferListener() {
            override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
                Logger.d("cypreload", "onTransferStart $dataSpec")
                CacheState.enabled = true
            }
        }

        /**
         * A null write sink makes the cache read-only here: data fetched upstream is not written
         * back, while cached reads go through FileDataSource with the logger attached.
         */
        override fun invoke(): CacheDataSource.Factory {
            return CacheDataSource.Factory().setCache(CacheManager.autoCache)
                .setUpstreamDataSourceFactory(createUpstreamFactory())
                .setCacheReadDataSourceFactory(
                    FileDataSource.Factory()
                        .setListener(TransferStartLogger())
                )
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE)
        }
    }
    /**
     * Read and write factories keep the library defaults, so unlike the logging variant this one
     * can fill the cache.
     */
    private class CacheFactoryInitializer : () -> CacheDataSource.Factory {
        override fun invoke(): CacheDataSource.Factory {
            return CacheDataSource.Factory().setCache(CacheManager.autoCache)
                .setUpstreamDataSourceFactory(createUpstreamFactory())
                .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE)
        }
    }
}
