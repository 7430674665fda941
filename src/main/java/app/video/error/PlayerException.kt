package app.video.error

// The message is kept in its own property; the Exception itself is built without one.
open class PlayerException(override val message: String?) : Exception()
