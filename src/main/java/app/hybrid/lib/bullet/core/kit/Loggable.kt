package app.hybrid.lib.bullet.core.kit

/**
 * A kit that writes its log lines through its logger.
 */
interface Loggable {
    fun printLog(message: String, priority: LogLevel, tag: String)

    fun getLogger(): ApiConfig
}
