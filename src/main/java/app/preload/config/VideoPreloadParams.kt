/*
 * Holds preload tuning values whose JSON keys are given by Gson SerializedName annotations, with
 * defaults matching PreloadParamsProvider's values.
 */
package app.preload.config

import com.google.gson.annotations.SerializedName

/**
 * Sizes are in bytes: maxPreloadSize is 2*256*1024 = 524288 and maxDiskCacheSize is 50*1024*1024 =
 * 52428800.
 */
data class VideoPreloadParams(
    @SerializedName("preload_engine_type") val preloadEngineType: String = "old",
    @SerializedName("max_parallel_num") val maxParallelNum: Int = 3,
    @SerializedName("max_preload_size") val maxPreloadSize: Long = 2 * 256 * 1024,
    @SerializedName("task_idle_time") val taskIdleTime: Long = 2000,
    @SerializedName("max_disk_cache_size") val maxDiskCacheSize :Long = 50 * 1024 * 1024,
    @SerializedName("preload_num") val preloadNum: Int = 3
)
