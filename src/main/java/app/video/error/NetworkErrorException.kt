/*
 * Player exception carrying only a message; as a data class, equality compares that message.
 */
package app.video.error

data class NetworkErrorException(
    override val message: String?
) : PlayerException(message)
