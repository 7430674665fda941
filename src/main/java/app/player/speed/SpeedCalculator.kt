/*
 * Exposes one process-wide bitrate estimator that delegates to an implementation chosen by the
 * player type. The implementation is built lazily the first time initialize or getBitrateEstimate
 * touches it. initialize must run before estimates are served. Until then, getBitrateEstimate logs
 * and returns -1 without creating the estimator.
 */
package app.player.speed

import com.bytedance.common.utility.Logger
import app.flow.reducer.PlayerController
import video.player.bandwidth.BitrateEstimatorProxy
import video.player.bandwidth.SpeedPredictorBitrateEstimator
import java.util.concurrent.atomic.AtomicBoolean

object SpeedCalculator: BitrateEstimator {

    /**
     * This flag becomes true in initialize, and compareAndSet lets only the first call initialize
     * the delegate.
     */
    private val initialized = AtomicBoolean(false)

    private val estimator by lazy(LazyThreadSafetyMode.NONE) {
        Holder.createEstimator(PlayerController.getPlayerType())
    }

    override fun getBitrateEstimate(): Int {
        if (!initialized.get()) {
            Logger.d(TAG, "SpeedCalculator has not init")
            // Callers get -1 as the not-yet-initialized marker instead of a real estimate.
            return -1
        }
        return estimator.getBitrateEstimate().also {
            Logger.d(TAG, "current bps is $it")
        }
    }

    override fun initialize() {
        if(initialized.compareAndSet(false, true)){
            estimator.initialize()
        }
    }

    private const val TAG = "VideoPlayFlow-Speed"

    object Holder {

        // Picks the estimator implementation matching the configured player type
        fun createEstimator(playerType: Int): BitrateEstimator {
            return when (playerType) {
                0 -> {
                    BitrateEstimatorProxy()
                }
                1 -> {
                    SpeedPredictorBitrateEstimator()
                }
                else -> {
                    // Any player type other than 0 or 1 throws here, from whichever method first
                    // touches the estimator.
                    throw UnsupportedOperationException("unknown player type $playerType !!")
                }
            }
        }

    }


}
