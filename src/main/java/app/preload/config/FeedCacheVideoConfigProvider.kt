/*
 * Supplies a fixed feed video cache config with caching disabled and a 524288-byte (512 KiB) cache
 * size.
 */
package app.preload.config

import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig

class FeedCacheVideoConfigProvider {
    fun getFeedCacheVideoConfig() : FeedCacheVideoConfig {
        return FeedCacheVideoConfig(
            enableCacheVideo = false,
            cacheSize = 2 * 256 * 1024L
        )
    }
}
