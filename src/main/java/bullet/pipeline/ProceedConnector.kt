package bullet.pipeline

/**
 * [ProceedConnector] breaks on the first resolved processor,
 * while a rejection moves on to the next processor; only the last processor may reject the [Pipeline.process].
 */
class ProceedConnector<T> : Connector<T> {
    /**
     * A rejection continues to the next processor, keeping its throwable, unless this is the last
     * one.
     */
    override fun doOnRejected(
        hasNext: Boolean,
        processor: Processor<T>,
        value: T,
        t: Throwable,
        resolve: (ProcessPolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        if (hasNext) {
            // only you are the last one, you have the privilege to reject
            // since hasNext, this means we should continue our pipeline
            resolve.invoke(ProcessPolicy.CONTINUE, value, t)
        } else {
            reject.invoke(t)
        }
    }

    /**
     * The first success ends the chain with BREAK.
     */
    override fun doOnResolved(
        hasNext: Boolean,
        processor: Processor<T>,
        value: T,
        resolve: (ProcessPolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        resolve.invoke(ProcessPolicy.BREAK, value)
    }
}
