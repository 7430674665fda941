package bullet.pipeline

/**
 * Connectors choose the policy; the pipeline acts on it.
 */
enum class ProcessPolicy {
    /**
     * treat this result as a success using the [value], and should continue process
     */
    CONTINUE,

    /**
     * interrupt this process, and should continue the rest process with [value] and optional [t]
     */
    BREAK,
}
