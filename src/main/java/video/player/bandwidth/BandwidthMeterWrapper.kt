/*
 * Exposes the shared DefaultBandwidthMeter as a process-wide BandwidthMeter singleton by
 * forwarding estimate, transfer-listener and event-listener calls to it. The delegate is fetched
 * from BandwidthMeterHolder when this object is first touched, so that first access is also what
 * creates the meter. Every forwarding method except the time-to-first-byte one first lets a Robust
 * patch answer instead.
 */
package video.player.bandwidth

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BandwidthMeterWrapper : BandwidthMeter {

    private val delegate: DefaultBandwidthMeter = BandwidthMeterHolder.getDefaultBandwidthMeter()

    private val changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getBitrateEstimate(): Long {
        val patch = PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19055)
        if (patch.isSupported){
            return patch.result as Long
        }
        return delegate.bitrateEstimate
    }

    override fun getTransferListener(): TransferListener? {
        val patch = PatchProxy.proxy(arrayOf<Any>(),this, changeQuickRedirect, false, 19057)
        if (patch.isSupported){
            return patch.result as TransferListener?
        }
        return delegate.transferListener
    }

    /**
     * When a patch claims this call, the listener is never registered on the delegate, so it
     * receives no bandwidth events.
     */
    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {
        val patch = PatchProxy.proxy(arrayOf<Any>(eventHandler,eventListener),this, changeQuickRedirect, false, 19056)
        if (patch.isSupported){
            return
        }
        delegate.addEventListener(eventHandler, eventListener)
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        val patch = PatchProxy.proxy(arrayOf<Any>(eventListener),this, changeQuickRedirect, false, 19054)
        if (patch.isSupported){
            return
        }
        delegate.removeEventListener(eventListener)
    }

    /**
     * Returns the BandwidthMeter interface default rather than asking the delegate.
     */
    override fun getTimeToFirstByteEstimateUs(): Long {
        return super.getTimeToFirstByteEstimateUs()
    }

}
