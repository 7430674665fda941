/*
 * Tries processors until one resolves; only the last rejection fails it.
 */
package bullet.pipeline

internal class ProceedPipeline<T>(processors: Iterable<Processor<T>>, resultMapper: ResultMapper<T>? = null) :
        Pipeline<T>(processors, ProceedConnector(), resultMapper)
