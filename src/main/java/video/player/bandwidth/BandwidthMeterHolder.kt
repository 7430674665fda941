/*
 * Keeps one process-wide DefaultBandwidthMeter and hands it out from getDefaultBandwidthMeter. The
 * meter is created on first request through Kotlin's synchronized lazy, which runs
 * BandwidthMeterFactory.
 */
package video.player.bandwidth

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BandwidthMeterHolder {

    val bandwidthMeterLazy = lazy(BandwidthMeterFactory)

    private val changeQuickRedirect: ChangeQuickRedirect? = null

    fun getDefaultBandwidthMeter(): DefaultBandwidthMeter {
        val patch = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 19059)
        if (patch.isSupported) {
            return patch.result as DefaultBandwidthMeter
        }
        // This second patch point covers only the lazy read, so a patch can supply a meter without
        // the factory ever running.
        val lazyPatch = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 19060)
        return (if (lazyPatch.isSupported) lazyPatch.result else bandwidthMeterLazy.value) as DefaultBandwidthMeter
    }

}
