package bullet.pipeline

/**
 * [PassThroughConnector] always throws first [Throwable],
 * which means if any of processor rejects, then the pipeline should interrupt
 */
class PassThroughConnector<T> : Connector<T> {
    /**
     * Any rejection rejects the whole pipeline at once.
     */
    override fun doOnRejected(
        hasNext: Boolean,
        processor: Processor<T>,
        value: T,
        t: Throwable,
        resolve: (ProcessPolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        reject.invoke(t)
    }

    /**
     * Every success continues to the next processor.
     */
    override fun doOnResolved(
        hasNext: Boolean,
        processor: Processor<T>,
        value: T,
        resolve: (ProcessPolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        resolve.invoke(ProcessPolicy.CONTINUE, value)
    }
}
