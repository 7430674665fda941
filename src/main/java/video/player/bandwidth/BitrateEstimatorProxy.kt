/*
 * Adapts the shared ExoPlayer meter, reached through BandwidthMeterWrapper, to the app's
 * BitrateEstimator interface.
 */
package video.player.bandwidth

import app.player.speed.BitrateEstimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BitrateEstimatorProxy : BitrateEstimator {

    override fun getBitrateEstimate(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19053)
        if (patch.isSupported){
            return patch.result as Int
        }
        // The Long estimate is narrowed to Int by keeping its low 32 bits. So -1 stays -1, but
        // 3,000,000,000 becomes -1,294,967,296.
        return BandwidthMeterWrapper.bitrateEstimate.toInt()
    }

    // Referencing the wrapper forces its initialization
    override fun initialize() {
        BandwidthMeterWrapper
    }

    companion object {
        private val changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
