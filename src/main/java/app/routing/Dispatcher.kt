package app.routing

import app.web.hybrid.prefetch.core.ProcessListener

/**
 * Answers prefetch calls; the listener is told when the answer comes.
 */
interface Dispatcher {
    fun dispatch(request: Request, listener: ProcessListener): Response
}
