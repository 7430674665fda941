/*
 * Reads video preload parameters once from the settings center and derives the preload mode,
 * limits and on-disk directory from them. The plain vals are computed when the object is first
 * touched, so later settings changes do not reach them. The directory is built on each access,
 * under a subfolder named for the current player type.
 */
package app.feed.cache

import app.feed.preload.PreloadPaths
import app.flow.reducer.PlayerController
import app.flow.reducer.PlayerNames
import app.preload.config.VideoPreloadParams
import app.settings.SettingsCenter
import app.util.lazy.delegate.CoroutineUtils
import app.crash.CrashReporter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.io.File

/**
 * 视频预下载配置。
 */
object VideoPreloadConfig {

    /** What the TT engine preloads of each video, in bytes. */
    const val PLAY_PRELOAD_SIZE = 512 * 1024L

    /** 懒加载参数。 */
    private val cacheFactoryLazy = CoroutineUtils.createLazy {
        // The parameters are fetched on first use and then reused by every property below.
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).videoPreloadParams
    }

    /** 预下载模式。 */
    val cacheMode = cacheFactory.preloadEngineType

    /** 预下载缓存大小。 */
    val cacheSize = cacheFactory.maxPreloadSize

    val preloadSize = cacheFactory.taskIdleTime

    /** 预下载线程个数。 */
    val preloadThreads = cacheFactory.maxParallelNum

    /** 预下载数量。 */
    val preloadLimit = cacheFactory.preloadNum.toLong()

    /** 是否开启了预下载。 */
    val cacheEnabled = cacheMode != "close"

    /**
     * Holds the player type from PlayerController, computed once, which names the cache
     * subdirectory.
     */
    private val maxPreloadCountLazy = CoroutineUtils.createLazy {
        PlayerController.getPlayerType()
    }

    /** 缓存参数。 */
    val cacheFactory: VideoPreloadParams
        get() = cacheFactoryLazy.value

    /** 预下载缓存目录。 */
    val cacheDir: File
        get() {
            // The path is the preload root plus the player name, for example preloadDir/<name for
            // the player type>.
            val file = File(
                    PreloadPaths.preloadDir,
                    PlayerNames.playerName(maxPreloadCount)
            )
            // mkdirs reports failure by returning false, not by throwing, so only unexpected
            // errors reach the catch.
            if (!file.exists()) {
                try {
                    file.mkdirs()
                } catch (e: Exception) {
                    CrashReporter.reportException(e)
                }
            }
            // The directory is returned even when creating it failed, so callers may get a path
            // that does not exist.
            return file
        }

    val maxPreloadCount: Int
        get() = maxPreloadCountLazy.value

}
