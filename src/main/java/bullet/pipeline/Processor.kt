package bullet.pipeline

/**
 * Exactly one of resolve or reject should be called per value.
 */
interface Processor<T> {
    /**
     * process the value asynchronously
     *
     * @param value processing value
     * @param resolve if the value process success, this will be called
     * @param reject if the value process failed, this will be called
     */
    fun process(value: T, resolve: (T) -> Unit, reject: (Throwable) -> Unit)
}
