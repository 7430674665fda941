/*
 * Unchecked exception whose non-null message is also passed to RuntimeException.
 */
package app.video.error

class PlayerRuntimeException(override val message: String) : RuntimeException(message)
