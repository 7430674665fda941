/*
 * Runs processors in order, stopping with the first rejection's error.
 */
package bullet.pipeline

internal class PassThroughPipeline<T>(
    processors: Iterable<Processor<T>>,
    resultMapper: ResultMapper<T>? = null
) : Pipeline<T>(processors, PassThroughConnector(), resultMapper)
