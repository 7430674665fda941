package app.kit.bridge

/**
 * Where the kit's log lines and caught errors go.
 */
interface BulletLog {
    fun reportError(e: Throwable, message: String?)

    fun logMessage(message: String, level: LogLevel)

    /**
     * Drops everything; a logger overrides what it keeps.
     */
    abstract class Base : BulletLog {
        override fun reportError(e: Throwable, message: String?) {}

        override fun logMessage(message: String, level: LogLevel) {}
    }
}
