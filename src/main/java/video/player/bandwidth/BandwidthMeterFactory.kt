/*
 * Function object that builds a new ExoPlayer DefaultBandwidthMeter on the application context
 * each time it is invoked. BandwidthMeterHolder wraps it in lazy, so in normal use it is built
 * once.
 */
package video.player.bandwidth

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

object BandwidthMeterFactory : () -> DefaultBandwidthMeter {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): DefaultBandwidthMeter {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19058)
        if (patch.isSupported) {
            return patch.result as DefaultBandwidthMeter
        }
        // The initial estimate of -1 replaces ExoPlayer's network-type defaults, so the meter
        // reports -1 until it has sampled enough transfers to produce its own figure.
        return DefaultBandwidthMeter.Builder(AwemeApplication.getApplication())
            .setSlidingWindowMaxWeight(2000)
            .setInitialBitrateEstimate(-1L)
            .build()
    }
}
