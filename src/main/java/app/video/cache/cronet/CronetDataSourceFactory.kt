package app.video.cache.cronet

import app.video.cache.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import java.util.concurrent.Executor

/**
 * Video data over Cronet. The Cronet stack can't be had here (CronetClient gives no engine), so
 * the requests go through OkHttp with the same timeouts, redirect rule and user agent.
 */
class CronetDataSourceFactory(
    engineWrapper: CronetEngineWrapper,
    executor: Executor,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    resetTimeoutOnRedirects: Boolean,
    userAgent: String
) : DataSource.Factory {

    private val fallbackFactory = OkHttpDataSourceFactory(userAgent, null, connectTimeoutMs, readTimeoutMs, resetTimeoutOnRedirects)

    override fun createDataSource(): DataSource {
        return fallbackFactory.createDataSource()
    }
}
