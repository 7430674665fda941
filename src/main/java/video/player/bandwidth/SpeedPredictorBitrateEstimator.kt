/*
 * Implements BitrateEstimator on top of the TTVideoEngine speed predictor instead of the ExoPlayer
 * meter. initialize starts the predictor, and getBitrateEstimate reads its current network speed
 * as an Int.
 */
package video.player.bandwidth

import app.player.speed.BitrateEstimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.TTVideoEngine

class SpeedPredictorBitrateEstimator : BitrateEstimator {
    override fun getBitrateEstimate(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19062)
        if (patch.isSupported){
            return patch.result as Int
        }
        return TTVideoEngine.getNetworkSpeedFromPredictor().toInt()
    }

    override fun initialize() {
        // A patch claiming this call returns before the predictor is started, so it stays
        // unstarted.
        if (PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19063).isSupported) {
            return
        }
        TTVideoEngine.startIESSpeedPredictor(4)
    }

    companion object {
        private val changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
