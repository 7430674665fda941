/*
 * Player exception with a message and an Int position that defaults to 0.
 */
package app.video.error

data class NetworkWeakException(
    override val message: String?,
    val currentPosition: Int = 0
) : PlayerException(message)
