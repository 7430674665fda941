/*
 * Turns a flow error into a -999 list failure for monitoring and emits Failure(-999) with the
 * throwable.
 */
package app.hotspot

import kotlinx.coroutines.flow.FlowCollector

class HotSpotListTransform {

    suspend operator fun invoke(collector: FlowCollector<HotSpotResult>, throwable: Throwable) {
        HotSpotMonitor.monitorListSuccessRatio(false, -999)
        collector.emit(HotSpotResult.Failure(-999, throwable))
    }

}
