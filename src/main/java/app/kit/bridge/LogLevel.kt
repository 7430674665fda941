package app.kit.bridge

/**
 * Levels of the kit's log lines, from verbose to error.
 */
enum class LogLevel {
    V, D, I, W, E
}
