package app.video.error

/**
 * 播放链接过期
 */
data class VideoUrlExpiredException(
    override val message: String?,
    val playerCurrentPosition: Int = 0
): PlayerException(message)
