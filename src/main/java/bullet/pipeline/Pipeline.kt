/*
 * Runs processors one at a time from one shared iterator. Each processor's outcome goes through
 * doOnResolved or doOnRejected to the connector. The connector's policy then either recurses into
 * process for the next processor (CONTINUE) or resolves the caller early (BREAK). An optional
 * resultMapper may replace the value between steps. After a BREAK or a rejection, pendingReject
 * holds a continuation that can resume the remaining processors. Because the iterator is consumed,
 * an instance walks its processor list only once.
 */
package bullet.pipeline

import android.util.Log

/**
 * a chain of responsibility model processor chain
 */
internal abstract class Pipeline<T>(
    processors: Iterable<Processor<T>>,
    private val connector: Connector<T>,
    private val resultMapper: ResultMapper<T>?
) : Processor<T>,
    Connector<T> {

    /**
     * Each next() consumes one processor for good, and process and pendingReject both advance this
     * same cursor.
     */
    private val processors: Iterator<Processor<T>> = processors.iterator()

    override fun process(value: T, resolve: (T) -> Unit, reject: (Throwable) -> Unit) {
        if (processors.hasNext()) {
            val processor = processors.next()
            lateinit var onResolve: (ProcessPolicy, T, Throwable?) -> Unit
            lateinit var onReject: (Throwable) -> Unit
            onResolve = { policy, res, t ->
                val mappedRes = resultMapper?.map(policy, res, t)
                val finalRes = mappedRes ?: res
                when (policy) {
                    // Recursion: the next process call takes the following processor, or resolves
                    // the caller with finalRes if none remain.
                    ProcessPolicy.CONTINUE -> process(finalRes, resolve, reject)
                    ProcessPolicy.BREAK -> {
                        // The continuation is stored before resolving, so a caller can later
                        // invoke pendingReject to resume the remaining processors from finalRes.
                        pendingReject = newRejectContinuation(finalRes, t, resolve, reject)
                        resolve.invoke(finalRes)
                    }
                }
            }
            // A rejection keeps the input value this processor received, not a processed one, for
            // any later resume.
            onReject = { t ->
                pendingReject = newRejectContinuation(value, t, resolve, reject)
                reject.invoke(t)
            }
            processor.process(
                value,
                { res ->
                    doOnResolved(
                        // hasNext is mutable according to the doOnResolved/doOnRejected execution time,
                        // use it as a param.
                        processors.hasNext(),
                        processor,
                        res,
                        // ignore t on resolved flow
                        { policy, processedRes -> onResolve.invoke(policy, processedRes, null) },
                        onReject
                    )
                },
                { t ->
                    doOnRejected(processors.hasNext(), processor, value, t, onResolve, onReject)
                }
            )
        } else {
            // This branch is also reached at once for an empty processor list, which resolves with
            // the unchanged input.
            resolve.invoke(value)
        }
    }

    /**
     * Continuation that resumes the remaining processors after a BREAK or a rejection.
     * It is assigned during [process], since it depends on that call's resolve/reject callbacks.
     */
    var pendingReject: ((Throwable?) -> Unit)? = null

    /**
     * a custom intermediate rejection, invoked on every processor rejection before the connector handles it.
     */
    var intermediateReject: ((Throwable) -> Unit)? = null

    private fun newRejectContinuation(
        value: T,
        cause: Throwable?,
        onResolve: (T) -> Unit,
        onReject: (Throwable) -> Unit
    ): (Throwable?) -> Unit {
        return { t ->
            if (processors.hasNext()) {
                // Before resuming, the value is remapped as CONTINUE with the stored cause. For
                // example, with ProceedConnector, a BREAK at processor 1 of 3 lets pendingReject
                // run processor 2.
                val mappedValue: T? = resultMapper?.map(ProcessPolicy.CONTINUE, value, cause)
                val finalValue: T = mappedValue ?: value
                this.process(finalValue, onResolve, onReject)
            } else {
                (t ?: cause)?.let {
                    onReject.invoke(it)
                }
            }
        }
    }

    override fun doOnRejected(
        hasNext: Boolean,
        processor: Processor<T>,
        value: T,
        t: Throwable,
        resolve: (ProcessPolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        Log.d(
            "bullet",
            "Pipeline doOnRejected hasNext: $hasNext, e: ${t.message}, cause: ${t.cause?.message}"
        )
        // A throwing intermediateReject is logged and swallowed, so the connector still decides
        // the outcome.
        try {
            intermediateReject?.invoke(t)
        } catch (e: Exception) {
            // ignore the exception thrown by the [intermediateReject]
            Log.d(
                "bullet",
                "intermediateReject failed with: ${e.message}",
                e
            )
        }
        connector.doOnRejected(hasNext, processor, value, t, resolve, reject)
    }

    override fun doOnResolved(
        hasNext: Boolean,
        processor: Processor<T>,
        value: T,
        resolve: (ProcessPolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        connector.doOnResolved(hasNext, processor, value, resolve, reject)
    }
}
