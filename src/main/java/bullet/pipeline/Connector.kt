/*
 * Decides, after each processor resolves or rejects, whether a pipeline continues, breaks or
 * fails, by calling the given resolve or reject callback.
 */
package bullet.pipeline

interface Connector<T> {
    fun doOnResolved(
            hasNext: Boolean,
            processor: Processor<T>,
            value: T,
            resolve: (ProcessPolicy, T) -> Unit,
            reject: (Throwable) -> Unit
    )

    fun doOnRejected(
            hasNext: Boolean,
            processor: Processor<T>,
            value: T,
            t: Throwable,
            resolve: (ProcessPolicy, T, Throwable?) -> Unit,
            reject: (Throwable) -> Unit
    )
}
