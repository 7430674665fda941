package bullet.pipeline

/**
 * every pipeline could have a single result mapper
 */
interface ResultMapper<T> {
    /**
     * A null result from map makes the pipeline keep the unmapped value.
     */
    fun map(policy: ProcessPolicy, value: T, t: Throwable?): T
}
