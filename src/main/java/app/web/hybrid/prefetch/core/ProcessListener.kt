package app.web.hybrid.prefetch.core

/**
 * Waits for the answer of one prefetch.
 */
interface ProcessListener {
    fun onResult(result: PrefetchProcess.Result)

    fun onError(throwable: Throwable)
}
