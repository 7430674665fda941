/*
 * Builds fixed preload parameters; preloadNum is not passed, so it falls back to the data class
 * default of 3.
 */
package app.preload.config

class PreloadParamsProvider {
    fun getPreloadParams(): VideoPreloadParams {
        return VideoPreloadParams(
            preloadEngineType = "old",
            maxParallelNum = 3,
            maxPreloadSize = 2 * 256 * 1024,
            taskIdleTime = 2000,
            maxDiskCacheSize = 50 * 1024 * 1024
        )
    }
}
