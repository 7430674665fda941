package app.flow.reducer

import app.video.model.PlayAddr

/**
 * Contract for sources that load a PlayAddr, expose its playback details and resolve a play URL
 * through callbacks.
 */
interface VideoUrlSource {
    fun fetchPlayUrl(onSuccess: (String) -> Unit, onError: () -> Unit)
    fun applyModel(model: PlayAddr)

    val proxyUrl: String?
    val isH265: Boolean
    val bitrate: Int
    val gearName: String
    val cacheKey: String?
}
