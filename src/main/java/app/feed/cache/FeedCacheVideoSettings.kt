package app.feed.cache

import app.concurrent.doAsync
import app.feed.preload.CacheProvider
import app.monitor.core.AppSettings
import app.settings.SettingsCenter
import app.util.lazy.delegate.CoroutineUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object FeedCacheVideoSettings {

    /** 缓存参数。 */
    private val configLazy = CoroutineUtils.createLazy {
        // Settings are read on first access, not when the object loads.
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).feedCacheVideoConfig
    }

    /** 缓存大小参数。 */
    private val cacheSizeLazy = CoroutineUtils.createLazy {
        // Reading this forces the config lazy to load first.
        config.cacheSize
    }

    /** 是否开启缓存。 */
    private val enableCacheLazy = CoroutineUtils.createLazy {
        config.enableCacheVideo
    }

    /** 是否跳过清理缓存。 */
    var shouldSkipClear =
            AppSettings.getInstance().shouldSkipClearVideoCaches.get()

    private val config: FeedCacheVideoConfig
        get() = configLazy.value

    internal val cacheSize: Long
        get() = cacheSizeLazy.value

    val isCacheEnabled: Boolean
        get() {
            return enableCacheLazy.value
        }

    /**
     * Caches the first of the awemes off the main thread, for the next cold boot.
     */
    fun cacheVideo(awemes: List<Aweme>) {
        doAsync(task = CallState(awemes))
    }

    /**
     * Clears the preloaded videos at start-up, except once after the last session cached a video
     * for this cold boot.
     */
    fun cleanCache() {
        if (shouldSkipClear) {
            AppSettings.getInstance().shouldSkipClearVideoCaches.set(false)
            return
        }
        CacheProvider.instance.loadBuffer().clearAll()
    }

}
