package app.kit.exception

/**
 * Thrown by a container delegate or listener that cannot handle a call; the caller moves on to the
 * next one.
 */
open class BridgeException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
